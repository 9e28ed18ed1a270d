/*
 * Drives the provider and women's-home screens under Robolectric: each test opens one from the
 * main screen, waits for its first pages, narrows it through the PopTabView filter tabs and checks
 * what is left, as marker latitudes on the map or service names in the list. openHome reaches the
 * screens behind the home tab's header buttons, choose picks filter entries, and places and names
 * read back the results. The reported position comes from the womenhouse.lat and womenhouse.lng
 * system properties that LocationClient.current reads, 34.27 and 108.93 when they are unset.
 */
package com.ralrelix.womenhouse.provider;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.Overlay;
import com.ccj.poptabview.PopTabView;
import com.ralrelix.womenhouse.AppTestRunner;
import com.ralrelix.womenhouse.R;
import com.ralrelix.womenhouse.TestEnv;
import com.ralrelix.womenhouse.activity.MainActivity;
import com.ralrelix.womenhouse.activity.MapServiceTabWithSelectActivity;
import com.ralrelix.womenhouse.activity.MapServiceTabWithWomenHomeActivity;
import com.ralrelix.womenhouse.activity.ServiceTabWithSelectActivity;
import com.ralrelix.womenhouse.map.MapActivity;
import com.ralrelix.womenhouse.modle.ServiceLstModle;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

/** Service providers and women's homes, in lists and on the map, from the home and live-room tabs. */
@RunWith(AppTestRunner.class)
public class ProviderTest {

    @After
    public void backHome() {
        // Clearing these after each test gives the next one the default position again; otherwise
        // a later test would filter around the position a test set here, or get failed fixes from
        // "none".
        System.clearProperty("womenhouse.lat");
        System.clearProperty("womenhouse.lng");
    }

    @Test
    public void providersOfACategoryOnTheMapOpenOneWithItsMarker() {
        MapServiceTabWithSelectActivity map = openHome(R.id.iv_service_map, MapServiceTabWithSelectActivity.class);
        PopTabView filters = map.findViewById(R.id.pop_tabview_sort);
        MapView mapView = map.findViewById(R.id.mapview);
        // Picking before both tabs are built and all six places are marked would click into an
        // empty tab, or a late first page would overwrite the pick.
        TestEnv.waitFor(() -> filters.getChildCount() == 2 && places(mapView).size() == 6);
        // The first entry of tab 0 keeps two of the six places, at latitudes 34.272 and 34.16.
        choose(filters, 0, 0);
        TestEnv.waitFor(() -> places(mapView).size() == 2);
        assertEquals(Arrays.asList(34.272, 34.16), places(mapView));

        // Clicking the overlay at index 1 fills the card below the map with that place's name and
        // address.
        mapView.getMap().clickMarker((Marker) mapView.getMap().getOverlays().get(1));
        assertEquals("莲湖区妇女法律援助站", TestEnv.text(map, R.id.tv_place_name));
        assertEquals("北大街1号", TestEnv.text(map, R.id.tv_adress_detail));
        // The card opens the details of the place it shows; the title arrives with a later page,
        // hence the wait.
        TestEnv.click(map.findViewById(R.id.card_view));
        MapActivity detail = TestEnv.next(map, MapActivity.class);
        TextView title = detail.findViewById(R.id.txt_title_information_detail);
        TestEnv.waitFor(() -> "莲湖区妇女法律援助站".contentEquals(title.getText()));
        assertEquals("029-80000001", TestEnv.text(detail, R.id.tv_mechanism_tell));
        MapView detailMap = detail.findViewById(R.id.mapview);
        // The details map marks the place and is centred on it, both at latitude 34.272.
        assertEquals(34.272, ((Marker) detailMap.getMap().getOverlays().get(0)).getPosition().latitude, 1e-9);
        assertEquals(34.272, detailMap.getMap().getCenter().latitude, 1e-9);
    }

    @Test
    public void aSearchThatFindsNothingClearsTheMap() {
        MapServiceTabWithSelectActivity map = openHome(R.id.iv_service_map, MapServiceTabWithSelectActivity.class);
        PopTabView filters = map.findViewById(R.id.pop_tabview_sort);
        MapView mapView = map.findViewById(R.id.mapview);
        TestEnv.waitFor(() -> filters.getChildCount() == 2 && places(mapView).size() == 6);
        // A marker is clicked first so the card holds a place; the empty result must clear it too,
        // so tapping the card afterwards starts nothing.
        mapView.getMap().clickMarker((Marker) mapView.getMap().getOverlays().get(2));

        ((SearchView) map.findViewById(R.id.search)).setQuery("无此机构", false);
        // With submit false the query is only typed; settle lets its pages come before the map is
        // checked.
        TestEnv.settle();
        assertEquals(Arrays.asList(), places(mapView));
        TestEnv.click(map.findViewById(R.id.card_view));
        assertNull(shadowOf(map).getNextStartedActivity());
    }

    @Test
    public void radiusKeepsWhatIsWithinItOfTheReportedPosition() {
        MapServiceTabWithSelectActivity map = openHome(R.id.iv_service_map, MapServiceTabWithSelectActivity.class);
        PopTabView filters = map.findViewById(R.id.pop_tabview_sort);
        MapView mapView = map.findViewById(R.id.mapview);
        TestEnv.waitFor(() -> filters.getChildCount() == 2 && places(mapView).size() == 6);
        // Tab 1 is linked: entry 0 of its first list, then entry 3 of its second list, keeps the
        // three places within that radius of 34.27, 108.93.
        choose(filters, 1, 0, 3);
        TestEnv.waitFor(() -> places(mapView).size() == 3);
        assertEquals(Arrays.asList(34.272, 34.26, 34.275), places(mapView));
        // The category pick narrows the radius result from three places to two, so the two filters
        // combine.
        choose(filters, 0, 1);
        TestEnv.waitFor(() -> places(mapView).size() == 2);
        assertEquals(Arrays.asList(34.26, 34.275), places(mapView));

        // A fresh screen is built after these are set, so its location client reads the Baoji
        // position when it starts.
        System.setProperty("womenhouse.lat", "34.36");
        System.setProperty("womenhouse.lng", "107.24");
        MapServiceTabWithSelectActivity baoji = Robolectric.buildActivity(MapServiceTabWithSelectActivity.class).setup().get();
        PopTabView baojiFilters = baoji.findViewById(R.id.pop_tabview_sort);
        MapView baojiMap = baoji.findViewById(R.id.mapview);
        TestEnv.waitFor(() -> baojiFilters.getChildCount() == 2 && places(baojiMap).size() == 6);
        // Entry 1 of the second list keeps only the place at 34.36 around this position.
        choose(baojiFilters, 1, 0, 1);
        TestEnv.waitFor(() -> places(baojiMap).size() == 1);
        assertEquals(Arrays.asList(34.36), places(baojiMap));
    }

    @Test
    public void areaAndCategoryFilterTheProviderList() {
        MainActivity main = TestEnv.main(R.id.rb_main_live);
        TestEnv.click(main.findViewById(R.id.tab_service_org));
        ServiceTabWithSelectActivity list = TestEnv.next(main, ServiceTabWithSelectActivity.class);
        PopTabView filters = list.findViewById(R.id.pop_tabview_sort);
        RecyclerView rows = list.findViewById(R.id.rv_list);
        // The live-room list has three filter tabs, one more than the map screens.
        TestEnv.waitFor(() -> filters.getChildCount() == 3 && names(rows).size() == 6);
        TestEnv.click(list.getRightBtn());
        assertTrue(list.findViewById(R.id.search).isShown());

        // Tab 1 entries 1 and 2 leave one provider; category entry 1 then leaves none and shows
        // the no-data image, and entry 0 brings the same provider back.
        choose(filters, 1, 1, 2);
        TestEnv.waitFor(() -> names(rows).size() == 1);
        assertEquals(Arrays.asList("莲湖区妇女法律援助站"), names(rows));
        choose(filters, 0, 1);
        TestEnv.waitFor(() -> names(rows).isEmpty());
        assertEquals(View.VISIBLE, list.findViewById(R.id.iv_no_data).getVisibility());
        choose(filters, 0, 0);
        TestEnv.waitFor(() -> names(rows).size() == 1);

        // A provider row opens the same details screen as a map card.
        TestEnv.click(TestEnv.rowAt(rows, 0));
        MapActivity detail = TestEnv.next(list, MapActivity.class);
        TextView title = detail.findViewById(R.id.txt_title_information_detail);
        TestEnv.waitFor(() -> "莲湖区妇女法律援助站".contentEquals(title.getText()));
    }

    @Test
    public void womenHomesWithinTenKilometresAreOnTheMap() {
        // The screen asks for all homes and, once the device reports its position, for those near it. A
        // fix takes its time: the position comes after the first answer (else the answers' order decides).
        System.setProperty("womenhouse.lat", "none");
        MapServiceTabWithWomenHomeActivity map = openHome(R.id.tv_home_11, MapServiceTabWithWomenHomeActivity.class);
        // Clearing the property lets later fixes give the default position; advancing the main
        // looper five seconds runs any fix posted with a delay.
        System.clearProperty("womenhouse.lat");
        shadowOf(Looper.getMainLooper()).idleFor(5, TimeUnit.SECONDS);
        MapView mapView = map.findViewById(R.id.mapview);
        TestEnv.waitFor(() -> places(mapView).size() == 3);
        // Three homes lie within ten kilometres of 34.27, 108.93.
        assertEquals(Arrays.asList(34.27, 34.33, 34.255), places(mapView));
        mapView.getMap().clickMarker((Marker) mapView.getMap().getOverlays().get(2));
        assertEquals("市妇联妇女之家", TestEnv.text(map, R.id.tv_place_name));
        assertEquals("西安市未央区凤城八路2号", TestEnv.text(map, R.id.tv_adress_detail));
    }

    /** A button of the home tab's header. */
    private static <T extends Activity> T openHome(int button, Class<T> screen) {
        // The header's buttons may appear only after the main screen's first pages, so the test
        // waits for the button before tapping it.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        TestEnv.waitFor(() -> main.findViewById(button) != null);
        TestEnv.click(main.findViewById(button));
        return TestEnv.next(main, screen);
    }

    /** Picks an entry of a filter tab (and of its second list, for linked tabs), once the last pages have come. */
    private static void choose(PopTabView filters, int tab, int... positions) {
        // Settling first keeps pages of an earlier pick from arriving after this one and
        // overwriting it.
        TestEnv.settle();
        TestEnv.click(filters.getChildAt(tab));
        // The tab opens a popup whose content holds one ListView per level; positions[i] is
        // clicked in the i-th list, with no view and id 0.
        LinearLayout lists = (LinearLayout) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        for (int i = 0; i < positions.length; i++)
            ((ListView) lists.getChildAt(i)).performItemClick(null, positions[i], 0);
    }

    /** The latitudes of the places marked on the map, the own position's marker left out. */
    private static List<Double> places(MapView map) {
        // Every overlay is taken to be a Marker; the own position's marker has no title and is
        // skipped, so the list holds places only, in overlay order.
        List<Double> places = new ArrayList<>();
        for (Overlay overlay : map.getMap().getOverlays())
            if (((Marker) overlay).getTitle() != null)
                places.add(((Marker) overlay).getPosition().latitude);
        return places;
    }

    private static List<String> names(RecyclerView list) {
        List<String> names = new ArrayList<>();
        // Each adapter row is a ServiceLstModle.ResultDataBean; its service name is what the list
        // shows.
        for (Object row : TestEnv.items(list))
            names.add(((ServiceLstModle.ResultDataBean) row).getServiceName());
        return names;
    }
}
