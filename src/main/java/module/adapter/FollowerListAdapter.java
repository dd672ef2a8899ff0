/*
 * Backs a list of followers: each row shows the follower's name and picture, a tap on the row
 * opens that follower's profile screen, and the row's button sends an unfollow request and drops
 * the row once the server reports success. getView binds a recycled or freshly inflated row
 * through a ViewHolder and wires click listeners that capture the row position. moveToProfile
 * stores the chosen user in ApplicationPrefs and starts MyProfile, while RemoveFollower posts JSON
 * through doPost and updates the backing list. The adapter keeps the caller's list itself, so
 * removals here change that list too.
 */
package module.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.cg.cutmirchi.MyProfile;
import com.cg.cutmirchi.R;
import com.squareup.picasso.Picasso;

import java.io.IOException;
import java.util.List;

import module.base.ApplicationPrefs;
import module.bean.Follower;
import module.pars.Parser2;
import module.util.LogUtil;

import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicHeader;
import org.apache.http.protocol.HTTP;
import org.apache.http.util.EntityUtils;
import org.json.JSONException;
import org.json.JSONObject;

public class FollowerListAdapter extends BaseAdapter {
    /**
     * Position of the most recently bound row; it starts at -1 so the first bound row counts as
     * moving down the list.
     */
    private int lastPosition = -1;
    private LayoutInflater mInflater;
    List<Follower> linkList;
    Context context;
    ApplicationPrefs prefs;
    private Typeface typeface;
    private Typeface typefaceBold;
    public FollowerListAdapter(Context context,
                               List<Follower> followers) {
        mInflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.linkList = followers;
        this.context = context;
        this.prefs = ApplicationPrefs.getInstance(context);
        // Both fonts are loaded once here, from asset paths kept in string resources, and shared
        // by every row.
        typeface = Typeface.createFromAsset(context.getResources().getAssets(), context.getResources().getString(R.string.plus_font));
        typefaceBold = Typeface.createFromAsset(context.getResources().getAssets(), context.getResources().getString(R.string.plus_font_bold));
    }

    @Override
    public int getCount() {
        return linkList.size();
    }

    @Override
    public Object getItem(int position) {
        return linkList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are just positions, so they shift whenever a follower is removed.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A new row is inflated only when no recycled view is offered; its child views are looked
        // up once and kept in the tag for later binds.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.list_item_follower, parent,
                    false);
            holder = new ViewHolder();
            holder.mFollowerDetail = (RelativeLayout) convertView.findViewById(R.id.mFollowerDetail);
            holder.mFollowername = (TextView) convertView.findViewById(R.id.mFollowername);
            holder.mFollowerImage = (ImageView) convertView.findViewById(R.id.mFollowerImage);
            holder.mUnFollowButton = (Button) convertView.findViewById(R.id.mUnFollowButton);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Direction is judged against the last bound row: with lastPosition 5, binding row 6 plays
        // up_from_bottom and binding row 4 plays down_from_top. Every bind, recycled or not,
        // restarts the animation.
        Animation animation = AnimationUtils.loadAnimation(context, (position > lastPosition) ? R.anim.up_from_bottom
                : R.anim.down_from_top);
        convertView.startAnimation(animation);
        lastPosition = position;

        holder.mFollowername.setText(linkList.get(position).username);
        holder.mFollowername.setTypeface(typeface);
        holder.mUnFollowButton.setTypeface(typefaceBold);

        // Any failure while starting the image load is only logged, so the row still shows its
        // text.
        try {
            Picasso.with(context).load(linkList.get(position).imageurl).fit().into(holder.mFollowerImage);
        } catch (Exception e) {
            LogUtil.debug(" Exception " + e);
        }

        holder.mUnFollowButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                moveToProfile(linkList.get(position));
            }
        });

        // Listeners capture this bind's position; after a removal, notifyDataSetChanged rebinds
        // the visible rows so they pick up the new positions.
        holder.mFollowerDetail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                moveToProfile(linkList.get(position));
            }
        });

        // A tap on the button sends the unfollow request for this row's user.
        holder.mUnFollowButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RemoveFollower(linkList.get(position).userid, position);
            }
        });


        return convertView;
    }

    private static class ViewHolder {
        public RelativeLayout mFollowerDetail;
        public TextView mFollowername;
        public ImageView mFollowerImage;
        public Button mUnFollowButton;
    }

    /**
     * The selected user's id is saved to prefs and flagged as another user before the profile
     * screen starts; the rest of the profile goes along as string extras, with follow fixed to 1.
     */
    private void moveToProfile(Follower follower) {
        prefs.setOther(true);
        prefs.setOtherUserId(follower.userid);
        Intent myprofile = new Intent(context, MyProfile.class);
        myprofile.putExtra("follow", "1");
        myprofile.putExtra("email", follower.emailid);
        myprofile.putExtra("username", follower.username);
        myprofile.putExtra("web", follower.website);
        myprofile.putExtra("about", follower.about);
        myprofile.putExtra("image", follower.imageurl);
        context.startActivity(myprofile);
    }

    /**
     * The body carries the signed-in user's id and the id to unfollow. A JSONException is only
     * logged, and the request is still sent with whatever fields were set.
     */
    private void RemoveFollower(String id, final int position) {
        JSONObject jsonProfilofollower = new JSONObject();
        try {
            jsonProfilofollower.put("userid", prefs.getUserId());
            jsonProfilofollower.put("followid", id);

        } catch (JSONException e) {

            LogUtil.debug("Exception :::::::::::::::::: " + e);
        }

        String strGetServiceName = "https://www.appservice.example/services/user/unfollow/";
        try {

            LogUtil.debug("URL ------------- " +strGetServiceName + jsonProfilofollower);
            HttpResponse result = doPost(strGetServiceName, jsonProfilofollower);
            String responseStr = EntityUtils.toString(result.getEntity());
            // The response is parsed twice, once for the status type and once for the message.
            // Type is compared ignoring case, so SUCCESS also passes; any other type leaves the
            // list unchanged and shows nothing.
            if (Parser2.getLinkStatus(responseStr).type.equalsIgnoreCase("success")) {
                Toast.makeText(context, Parser2.getLinkStatus(responseStr).notification, Toast.LENGTH_SHORT).show();
                // Removing at the captured position and then notifying makes the list redraw
                // without that row.
                linkList.remove(position);
                notifyDataSetChanged();
            }
        } catch (Exception e) {
            // Any failure in sending, reading or parsing lands here and shows a retry toast; the
            // list is left as it was.
            LogUtil.debug("RESPONCE :::::::::::: Exception " + e);
            Toast.makeText(context, "Please Try Again", Toast.LENGTH_SHORT).show();
        }

    }

    /**
     * Each call builds a new client and sends the JSON as an application/json body; the caller
     * reads the returned entity.
     */
    public HttpResponse doPost(String url, JSONObject jsonProfilo) throws ClientProtocolException, IOException {
        HttpClient httpclient = new DefaultHttpClient();
        HttpPost request = new HttpPost(url);
        StringEntity s = new StringEntity(jsonProfilo.toString());
        s.setContentType(new BasicHeader(HTTP.CONTENT_TYPE, "application/json"));
        request.setEntity(s);
        return httpclient.execute(request);
    }
}
