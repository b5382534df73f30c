/*
 * Fetches the service groups from the content server over HTTP, hands them to the service theme
 * page in its intent, and checks that the group list holds every group while the service list
 * follows the selected group. Selecting index 1 through onGroupSelected must swap both the service
 * list and the title. A second test opens the page without the group list and checks that it stays
 * open with an empty service list.
 */
package com.dravator.basic.main.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dravator.basic.core.Host;
import com.dravator.basic.dao.model.response.user.ServiceBean;
import com.dravator.basic.dao.model.response.user.ServiceGroupBean;
import com.dravator.basic.main.R;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import adapters.ServiceGroupAdapter;
import app.adapter2.ServiceItemAdapter;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import server.ContentServer;

/**
 * The service theme page, given the service groups as the server lists them: it opens on the
 * group it is given, and picking another group shows that group's services and name.
 */
@RunWith(RobolectricTestRunner.class)
public class ServiceThemeMoreTest {

    @Test
    public void pickingAGroupShowsItsServices() throws Exception {
        Host.start();
        // The base address comes from the system property named by ContentServer.SETTING, and the
        // path is appended directly, so that base must end with a separator.
        Request request = new Request.Builder().url(System.getProperty(ContentServer.SETTING)
                + "serviceapi/api/service/getServiceList").build();
        ArrayList<ServiceGroupBean> groups;
        // try-with-resources closes the response and its body once the JSON has been read.
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            JsonObject page = JsonParser.parseString(response.body().string()).getAsJsonObject();
            // The "list" array is turned into an ArrayList because putParcelableArrayListExtra
            // takes an ArrayList of Parcelables.
            groups = new ArrayList<>(Arrays.asList(new Gson().fromJson(page.get("list"), ServiceGroupBean[].class)));
        }
        // At least two groups are needed, because the page opens on group 0 and the test then
        // selects group 1.
        assertTrue(groups.size() > 1);

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ServiceThemeMoreActivity.class);
        intent.putParcelableArrayListExtra("serviceGroupBeanList", groups);
        // selectIdx 0 opens the page on the first group, which the next assertions compare
        // against.
        intent.putExtra("selectIdx", 0);
        ServiceThemeMoreActivity activity = Robolectric.buildActivity(ServiceThemeMoreActivity.class, intent).setup().get();
        RecyclerView groupList = activity.findViewById(R.id.recycler_view);
        RecyclerView serviceList = activity.findViewById(R.id.recycler_view_program);
        assertEquals(groups.size(), groupList.getAdapter().getItemCount());
        assertEquals(names(groups.get(0).getServiceList()), names(((ServiceItemAdapter) serviceList.getAdapter()).getData()));

        // Calls the page's group-click handler directly with position 1, passing the group adapter
        // and a null view.
        activity.onGroupSelected((ServiceGroupAdapter) groupList.getAdapter(), null, 1);
        // Guards against both sides being empty lists, which would make the comparison below pass
        // without proving anything.
        assertFalse(groups.get(1).getServiceList().isEmpty());
        assertEquals(names(groups.get(1).getServiceList()), names(((ServiceItemAdapter) serviceList.getAdapter()).getData()));
        // The title must switch to the selected group's name along with its services.
        assertEquals(groups.get(1).getGroupname(), ((TextView) activity.findViewById(R.id.tv_title)).getText().toString());
    }

    /** Opened with a bundle that lacks the group list, the page opens on its empty state. */
    @Test
    public void opensWithoutAGroupList() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ServiceThemeMoreActivity.class);
        intent.putExtra("selectIdx", 0);
        ServiceThemeMoreActivity activity = Robolectric.buildActivity(ServiceThemeMoreActivity.class, intent).setup().get();
        // A page that is not finishing handled the missing list rather than closing itself.
        assertFalse(activity.isFinishing());
        assertEquals(0, ((RecyclerView) activity.findViewById(R.id.recycler_view_program)).getAdapter().getItemCount());
    }

    /**
     * Maps services to their names in the same order, so two service lists compare by name
     * sequence rather than by object identity.
     */
    private static List<String> names(List<ServiceBean> services) {
        List<String> names = new ArrayList<>();
        for (ServiceBean service : services) {
            names.add(service.getServicename());
        }
        return names;
    }
}
