/*
 * A fragment that lists the link groups of the signed-in user, or of another user when
 * prefs.isOther(). It fetches them once when the view is created, and only if there is a network
 * connection. getLinkListProcess posts the user id, parses the groups and binds them to a new
 * adapter. When there are no groups it hides the list and shows a message. A floating button opens
 * the screen for adding a group and is shown only on the user's own profile.
 */
package beldavia;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.cg.cutmirchi.AddGroupLink;
import com.cg.cutmirchi.R;

import java.util.ArrayList;
import java.util.List;

import module.adapter.LinkGroupAdapter;
import module.base.FragmentBase;
import module.base.Session;
import module.bean.LinkGroupBean;
import module.pars.Parser2;
import module.util.LogUtil;

import org.apache.http.HttpResponse;
import org.apache.http.util.EntityUtils;
import org.json.JSONObject;

public class LinkGroup extends FragmentBase {

    LinkGroupAdapter customAdapter;
    /**
     * Each successful fetch replaces this list as a whole; nothing is appended to it.
     */
    List<LinkGroupBean> linkList = new ArrayList<LinkGroupBean>();
    TextView mNoLinkFound;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    Session session;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_linkgroup, container, false);
        session = Session.getInstance();
        initProgressDialog();
        list_view = (ListView) v.findViewById(R.id.list_view);
        mNoLinkFound = (TextView) v.findViewById(R.id.mNoLinkFound);
        mNoLinkFound.setTypeface(typefaceBold);

        FloatingActionButton fab = (FloatingActionButton) v.findViewById(R.id.fab);
        // Opens AddGroupLink with the same slide animation used by the other link screens.
        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent i = new Intent(getActivity(), AddGroupLink.class);
                startActivity(i);
                getActivity().overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
            }
        });

        // Creating groups is offered only on the user's own profile, so the button is hidden when
        // another user's groups are shown.
        if (prefs.isOther()) {
            fab.setVisibility(View.GONE);
        } else {
            fab.setVisibility(View.VISIBLE);
        }

        // This screen fetches only here, with no pull-to-refresh. When offline it shows a toast
        // and leaves the list empty.
        if (isConnectingToInternet()) {
            getLinkListProcess();

        } else {
            Toast.makeText(getActivity(), getResources().getString(R.string.intenetnotcon), Toast.LENGTH_LONG).show();
        }

        return v;
    }

    private void getLinkListProcess() {
        JSONObject parameters = new JSONObject();
        try {
            // Sends the viewed user's id when prefs.isOther(), otherwise the signed-in user's id.
            if(prefs.isOther()) {
                parameters.put("userid", prefs.getOtherUserId());
            }else {
                parameters.put("userid", prefs.getUserId());
            }
            LogUtil.debug("URL ------------- http://www.service.example/services/user/userlinkgroups/" + parameters);
            HttpResponse response = doPost("http://www.service.example/services/user/userlinkgroups/", parameters);
            String response_str = EntityUtils.toString(response.getEntity());
            LogUtil.debug("RESPONCE :::::::::::: PPPPPPPPPPPPPPPPP " + response_str);
            // A non-empty result is bound to a new LinkGroupAdapter each time. An empty result
            // hides the list.
            if (Parser2.getLinkGroup(response_str).size()!=0) {
                LogUtil.debug("User Response " + (Parser2.getLinkGroup(response_str)));
                linkList = Parser2.getLinkGroup(response_str);

                if (linkList.size() != 0) {
                    list_view.setVisibility(View.VISIBLE);
                    mNoLinkFound.setVisibility(View.GONE);
                    customAdapter = new LinkGroupAdapter(getActivity(), linkList);
                    list_view.setAdapter(customAdapter);
                } else {
                    list_view.setVisibility(View.GONE);
                    mNoLinkFound.setVisibility(View.VISIBLE);
                }
                LogUtil.debug(":::::::::::::::: " + linkList.size());
            } else {
                list_view.setVisibility(View.GONE);
                mNoLinkFound.setVisibility(View.VISIBLE);
                // The empty message depends on whose groups are shown: "nolinkgroup" for another
                // user, and "createnewlink" to prompt the owner to create one.
                if(prefs.isOther()) {
                    mNoLinkFound.setText(getResources().getString(R.string.nolinkgroup));
                }else {
                    mNoLinkFound.setText(getResources().getString(R.string.createnewlink));
                }
            }
        } catch (Exception e) {
            // On any failure, including network or parse errors, the user sees a toast and the
            // views keep their current state.
            LogUtil.debug("RESPONCE :::::::::::: Exception " + e);
            Toast.makeText(getActivity(), "Please Try Again", Toast.LENGTH_SHORT).show();
        }
    }

}
