/*
 * Backs an image grid or list whose entries are strings in imgList: each entry is loaded into an
 * ImageView with Glide, except the literal entry "add", which shows the album-add drawable
 * instead. Callers fill the list through setListDate, changeList, addList or addItem, and a list
 * passed to setListDate or changeList becomes the adapter's own list rather than a copy. Deletion
 * takes two calls in order: setRemove marks an index, then remove drops that entry and clears the
 * mark. Every mutator except setListDate calls notifyDataSetChanged so the attached view redraws.
 */
package com.ralrelix.womenhouse.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.ralrelix.womenhouse.R;

import java.util.ArrayList;
import java.util.List;

public class DragAdapter extends BaseAdapter {
	private static final String TAG = "DragAdapter";
    private int holdPosition;
    /**
     * 是否显示底部的拖动项
     */
    private boolean isItemShow = false;
    private boolean isChanged = false;
    
    private Context context;
    boolean isVisible = true;
    /**
     * Public and replaced wholesale by setListDate and changeList, so a reference taken before a
     * swap stops tracking what the adapter shows.
     */
    public List<String> imgList = new ArrayList<String>();
    /** 要删除的position */
    public int remove_position = -1;

    public DragAdapter(Context context){
        this.context = context;
    }

    @Override
    public int getCount() {
        return (imgList == null) ? 0 : imgList.size();
    }

    @Override
    public String getItem(int position) {
        
        if(imgList == null || imgList.size() == 0){
            return null;
        }
        return imgList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A new row is inflated on every call and the passed convertView is never reused; the
        // entry string is also stored as a view tag under R.id.tag_first, so code holding only the
        // view can read its entry back.
        ViewHolder holder = new ViewHolder();
        //item的构建
        convertView = LayoutInflater.from(context).inflate(
                R.layout.item_album_img, null);
        holder.iv_img = convertView.findViewById(R.id.iv_img);
        String item = getItem(position);
        if (item.equals("add")) {
            holder.iv_img.setBackgroundDrawable(context.getResources().getDrawable(R.mipmap.album_add));
        } else {
            Glide.with(context).load(item).into(holder.iv_img);
        }
        convertView.setTag(R.id.tag_first, item);
        return convertView;
    }

    /**
     * 在末尾添加item
     */
    public void addItem(String cp){
        imgList.add(cp);
        notifyDataSetChanged();
    }

    
    public void setRemove(int position){
        remove_position = position;
        notifyDataSetChanged();
    }
    
    public void remove(){
        // Needs a prior setRemove with an index inside the list: with [a, add], setRemove(0) then
        // remove() leaves [add] and resets remove_position to -1.
        imgList.remove(remove_position);
        remove_position = -1;
        notifyDataSetChanged();
    }

    /**
     * 设置依赖数据内容
     * 
     */
    public void setListDate(List<String> list){
        // Unlike changeList this does not notify, so the caller must refresh the view itself
        // afterwards.
        imgList = list;
    }
    
    
    public boolean isVisible(){
        return isVisible;
    }
    
    public void setVisible(boolean visible){
        this.isVisible = visible;
    }

    class ViewHolder{
        ImageView iv_img;
    }
    public void setShowDropItem(boolean show){
        isItemShow = show;
    }

	public void addList(List<String> list) {
		imgList.addAll(list);
		notifyDataSetChanged();
	}
	public void changeList(List<String> list) {
		imgList = list;
		notifyDataSetChanged();
	}
	public void clear() {
		imgList.clear();
		notifyDataSetChanged();
		
	}
	public List<String> getImgList(){
		return imgList;
		
	}
}
