/*
 * A fragment that shows the favourite links of the signed-in user, or of another user when
 * prefs.isOther(), one page at a time in a pull-to-refresh grid. reloadData clears the list and
 * fetches page 0, and refreshContentMore fetches the next page. Both are reached through mHandler
 * messages that the pull-down and load-more listeners post with a 2000 ms delay.
 * getLinkListProcess adds each page to linkList and updates mHasRequestedMore and
 * startingPageIndex. The handler then ends the refresh spinner and notifies the adapter.
 */
package beldavia;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.cg.cutmirchi.LinkDetail;
import com.cg.cutmirchi.R;

import java.util.ArrayList;
import java.util.List;

import module.adapter.MyRecyclerAdapter;
import module.base.FragmentBase;
import module.bean.Link;
import module.pars.Parser2;
import module.resc.RefreshRecyclerView;
import module.resc.adapter.RefreshRecyclerViewAdapter;
import module.resc.listener.OnBothRefreshListener;
import module.resc.manager.RecyclerMode;
import module.resc.manager.RecyclerViewManager;
import module.util.LogUtil;

import org.apache.http.HttpResponse;
import org.apache.http.util.EntityUtils;
import org.json.JSONObject;

public class FavouriteLink extends FragmentBase {

    /**
     * Becomes true when a fetch returns a type other than "success", and any later successful page
     * sets it back to false. While it is true, load-more only shows a toast and does not request
     * another page.
     */
    private boolean mHasRequestedMore;
    TextView mNoLinkFound;
    /**
     * The zero-based number of the last page requested. reloadData sets it to 0,
     * refreshContentMore adds one, and a failed request moves it back.
     */
    int startingPageIndex =0;
    /**
     * Holds every page fetched since the last reload. The adapter is built from it, and the
     * handler calls notifyDataSetChanged after each change.
     */
    List<Link> linkList = new ArrayList<Link>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_fav, container, false);
        recyclerView = (RefreshRecyclerView) v.findViewById(R.id.recyclerViewAround);
        mNoLinkFound = (TextView) v.findViewById(R.id.mNoLinkFound);
        // reloadData runs before the adapter is created, so page 0 has already been fetched into
        // linkList when the adapter is built from it.
        reloadData();
        myRecyclerAdapter = new MyRecyclerAdapter(getActivity(),linkList);
        // RecyclerMode.BOTH turns on both pull-down and load-more. Neither listener fetches data
        // itself; each posts a message so that the work runs in handleMessage after 2000 ms.
        RecyclerViewManager.with(myRecyclerAdapter, new LinearLayoutManager(getActivity()))
                .setMode(RecyclerMode.BOTH).setOnBothRefreshListener(new OnBothRefreshListener() {
            @Override
            public void onPullDown() {
                Message msg = new Message();
                msg.what = 1;
                mHandler.sendMessageDelayed(msg, 2000);
            }

            @Override
            public void onLoadMore() {
                if (mHasRequestedMore) {
                    // The spinner has to be ended here because no message is posted on this path,
                    // so handleMessage will not end it.
                    Toast.makeText(getActivity(), "No more Favorite Links!", Toast.LENGTH_SHORT).show();
                    recyclerView.onRefreshCompleted();
                } else {
                    Message msg = new Message();
                    msg.what = 2;
                    mHandler.sendMessageDelayed(msg, 2000);
                }

            }
        }).setOnItemClickListener(new RefreshRecyclerViewAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(RecyclerView.ViewHolder holder, int position) {
                Link link = myRecyclerAdapter.getSelectedItem(position);
                    Intent intent = new Intent(getActivity(),LinkDetail.class);
                    // The link id is passed to LinkDetail under the key "lnkid".
                    intent.putExtra("lnkid",link.lnkid);
                    startActivity(intent);
                    getActivity().overridePendingTransition(R.anim.slide_in,R.anim.slide_out);
            }
        }).into(recyclerView, getActivity());
        // Called after into(), this sets a two-column vertical staggered grid in place of the
        // LinearLayoutManager passed to with().
        RecyclerViewManager.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));


        return v;
    }

    /**
     * load more
     */
    private void refreshContentMore() {
        LogUtil.debug("startingPageIndex ---- =====>>>>>>>Search " + startingPageIndex);
        // For example, after a reload the index is 0, so the first load-more requests "1" and the
        // second requests "2".
        startingPageIndex += 1;
        LogUtil.debug("Call Refresh");
        getLinkListProcess(String.valueOf(startingPageIndex));
    }

    /**
     * reload data
     */
    public void reloadData() {
        LogUtil.debug("Reload Function Call ");
        // The list is cleared before the index is reset, so a pull-down replaces the items with
        // page 0 instead of adding page 0 to them.
        if (linkList.size() != 0) {
            LogUtil.debug("MMMMMM Clear Main Data Function Call ");
            linkList.clear();
            LogUtil.debug("MMMMMM Main List Clear ");
        }
        startingPageIndex = 0;
        getLinkListProcess(String.valueOf(0));
    }


    /**
     * Message 1 reloads and message 2 loads the next page. In both cases the spinner is ended and
     * the adapter is notified, even when nothing was fetched.
     */
    private Handler mHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    reloadData();
                    break;
                case 2:
                    // The flag is checked again because a fetch that ended the data may have set
                    // it during the 2000 ms delay.
                    if (!mHasRequestedMore) {
                        refreshContentMore();
                    }
                    break;
            }
            recyclerView.onRefreshCompleted();
            myRecyclerAdapter.notifyDataSetChanged();
        }
    };

    private void getLinkListProcess(String page) {
        JSONObject parameters = new JSONObject();
        try {
            // When another user's profile is being viewed, that user's id is sent; otherwise the
            // signed-in user's id is sent.
            if(prefs.isOther()) {
                parameters.put("userid", prefs.getOtherUserId());
            }else {
                parameters.put("userid", prefs.getUserId());
            }
            parameters.put("pageno", page);
            LogUtil.debug("URL ------------- http://www.service.example/services/user/getfavlinks/" + parameters);
            HttpResponse response = doPost("http://www.service.example/services/user/getfavlinks/", parameters);
            String response_str = EntityUtils.toString(response.getEntity());
            LogUtil.debug("RESPONCE :::::::::::: PPPPPPPPPPPPPPPPP " + response_str);
            // A "success" type, compared without regard to case, adds the parsed page and allows
            // further load-more. Any other type is treated as the end of the data.
            if (Parser2.getLinkList(response_str).type.equalsIgnoreCase("success")) {
                recyclerView.setVisibility(View.VISIBLE);
                mNoLinkFound.setVisibility(View.GONE);
                LogUtil.debug("User Response " + (Parser2.getLinkList(response_str).linkList));
                List<Link> list =  Parser2.getLinkList(response_str).linkList;
                linkList.addAll(list);
                mHasRequestedMore = false;
            }else{
                mHasRequestedMore = true;
                // The empty message replaces the grid only when nothing has been loaded. If a
                // later page ends the data, the items already shown stay visible.
                if(linkList.size()==0) {
                    recyclerView.setVisibility(View.GONE);
                    mNoLinkFound.setVisibility(View.VISIBLE);
                    mNoLinkFound.setText(getResources().getString(R.string.nofavlink));
                }
            }
        } catch (Exception e) {
            LogUtil.debug("RESPONCE :::::::::::: Exception " + e);
            Toast.makeText(getActivity(), "Please Try Again", Toast.LENGTH_SHORT).show();
            // Moving the index back makes the next load-more ask for the same page again. For
            // example, a failure on "3" sets the index to 2, so the next request is "3" again. A
            // failed reload of "0" sets it to -1, so the next load-more requests "0".
            startingPageIndex = Integer.parseInt(page) - 1;
        }
    }


}
