/*
 * Full-screen pager for browsing a list of image URLs. The URL list and the starting position come
 * from the launching intent. A static PagerAdapter builds one zoomable image view per page and
 * loads it with Glide. A page listener keeps the "current/total" counter in step with the pager.
 */
package com.ralrelix.womenhouse.activity;

import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.ralrelix.womenhouse.R;
import com.ralrelix.womenhouse.common.AppContext;
import com.ralrelix.womenhouse.util.Tips;
import com.ralrelix.womenhouse.widget.TouchImageView;
import com.ralrelix.womenhouse.widget.TouchViewPager;

import java.util.ArrayList;
import java.util.List;

/**
 * 图片查看
 */
public class ImageShowerActivity extends BaseActivity implements View.OnClickListener {
    private TouchViewPager mViewPager;
    private TextView mPage;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_shower);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        mViewPager = findViewById(R.id.viewPager);
        mPage = findViewById(R.id.tv_right);
        // The list is read as a serializable extra; getCount treats a null list as zero pages.
        final ArrayList<String> imageList = (ArrayList<String>) getIntent().getSerializableExtra("extra_images");
        TouchImageAdapter mAdapter = new TouchImageAdapter(imageList);
        mViewPager.setAdapter(mAdapter);
        // If "extra_position" is absent the viewer opens at index 1, the second image, not the
        // first.
        int index = getIntent().getIntExtra("extra_position", 1);
        mViewPager.setCurrentItem(index);
        // The counter is 1-based. Index 2 with 5 images shows "3/5".
        mPage.setText(index + 1 + "/" + imageList.size());
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Reads the pager's current item rather than the callback argument, so the text
                // always matches what the pager reports.
                mPage.setText(mViewPager.getCurrentItem() + 1 + "/" + imageList.size());
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * Only a click on the view with id iv_left is handled, and it closes the viewer. Other ids are
     * ignored.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_left:
                finish();
                break;
        }
    }

    /**
     * Creates a page view lazily for each position and drops it when the pager releases it. The
     * page view itself is the key object the pager tracks.
     */
    static class TouchImageAdapter extends PagerAdapter {
        private List<String> mUrlList;
        private AppContext mAppContext;

        public TouchImageAdapter(List<String> urlList) {
            mUrlList = urlList;
        }

        @Override
        public int getCount() {
            return mUrlList == null ? 0 : mUrlList.size();
        }

        @Override
        public View instantiateItem(ViewGroup container, int position) {
            // Glide is given the application context, so the image load is tied to the application
            // rather than to this activity's lifecycle.
            mAppContext = (AppContext) container.getContext()
                    .getApplicationContext();
            TouchImageView img = new TouchImageView(container.getContext());
            String imageUrl = mUrlList.get(position);
            Tips.e("imageUrl===" + imageUrl);
            Glide.with(mAppContext).load(imageUrl)
                    .placeholder(R.mipmap.em_empty_photo)
                    .error(R.mipmap.em_empty_photo).into(img);
            // The image fills the container. The same view is returned as the key, which
            // isViewFromObject matches by identity.
            container.addView(img, ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT);
            return img;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // The key object is the page view from instantiateItem, so it can be cast and removed
            // directly.
            container.removeView((View) object);
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }
    }
}
