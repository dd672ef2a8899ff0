/*
 * Sets up prefs and the bold font in onCreate for the profile tabs, and leaves recyclerView,
 * myRecyclerAdapter and list_view for subclasses to assign. Network posts go through the hosting
 * screen, and the connection check builds a fresh detector on each call.
 */
package module.base;

import android.app.ProgressDialog;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.widget.ListView;

import com.cg.cutmirchi.R;

import java.io.IOException;

import module.adapter.MyRecyclerAdapter;
import module.resc.RefreshRecyclerView;
import module.tweet.ConnectionDetector;

import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.json.JSONObject;

/**
 * Base of the profile tabs: the list views they fill, prefs, the bold font and the JSON post.
 */
public class FragmentBase extends Fragment {

    protected RefreshRecyclerView recyclerView;
    protected MyRecyclerAdapter myRecyclerAdapter;
    protected ListView list_view;
    protected ApplicationPrefs prefs;
    protected Typeface typefaceBold;
    private ProgressDialog progressDialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        prefs = ApplicationPrefs.getInstance(getActivity());
        // Needs the fragment attached to its activity, since it reads the assets and the font name
        // through getActivity().
        typefaceBold = Typeface.createFromAsset(getActivity().getAssets(), getString(R.string.plus_font_bold));
    }

    protected void initProgressDialog() {
        progressDialog = new ProgressDialog(getActivity());
        progressDialog.setMessage("Please wait...");
    }

    protected boolean isConnectingToInternet() {
        return new ConnectionDetector(getActivity()).isConnectingToInternet();
    }

    /** Posts through the screen that shows the tab. */
    public HttpResponse doPost(String url, JSONObject jsonProfilo) throws ClientProtocolException, IOException {
        // The cast throws a ClassCastException if the hosting screen does not extend ActivityBase.
        return ((ActivityBase) getActivity()).doPost(url, jsonProfilo);
    }
}
