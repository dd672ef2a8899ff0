/*
 * Shows a splash image, loads the category and subcategory lists into the shared Session, then
 * opens MainActivity after a 3000 ms delay. Both loads run synchronously in onCreate before the
 * delay is scheduled, each using doPost with an empty JSON body. Connectivity is checked before
 * loading and again when the timer fires. If the device is offline at either point, an alert is
 * shown and the app stays on this screen.
 */
package com.cg.cutmirchi;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.StrictMode;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import java.io.IOException;

import module.base.ApplicationPrefs;
import module.base.Session;
import module.pars.Parser2;
import module.tweet.AlertDialogManager;
import module.tweet.ConnectionDetector;
import module.util.LogUtil;

import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicHeader;
import org.apache.http.protocol.HTTP;
import org.apache.http.util.EntityUtils;
import org.json.JSONObject;

public class SplashScreen extends Activity {

    /**
     * Delay in milliseconds before moving on. It is counted from when both category requests have
     * returned, not from launch.
     */
    private static int SPLASH_TIME_OUT = 3000;
    ImageView img_thumbnail;
    protected Session session = null;
    protected Intent intent = null;
    protected Context context = null;
    protected ApplicationPrefs prefs = null;
    protected ConnectionDetector cd;
    AlertDialogManager alert = new AlertDialogManager();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Relaxing the thread policy lets the blocking HTTP calls below run on the main thread.
        // StrictMode would otherwise reject network access there on versions after Gingerbread.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.GINGERBREAD) {
            StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
            StrictMode.setThreadPolicy(policy);
        }
        setContentView(R.layout.activity_splash);
        this.context = getApplicationContext();
        session = Session.getInstance();
        prefs = ApplicationPrefs.getInstance(this.context);

        img_thumbnail=(ImageView)findViewById(R.id.img_thumbnail);

        img_thumbnail.setVisibility(View.VISIBLE);

        cd = new ConnectionDetector(getApplicationContext());

        // When offline at launch, neither request is made and no timer is scheduled, so only the
        // alert appears.
        if (!cd.isConnectingToInternet()) {
            alert.showAlertDialog(SplashScreen.this, "Internet Connection Error", "Please connect to working Internet connection", false);
        } else {
            getcategory();
            getSubcategory();
            new Handler().postDelayed(new Runnable() {

                @Override
                public void run() {
                    // This method will be executed once the timer is over
                    // Start your app main activity
                    img_thumbnail.setVisibility(View.GONE);
                    // Connectivity is checked again because it may have dropped during the wait.
                    // finish() is reached only on the online branch.
                    if (!cd.isConnectingToInternet()) {
                        alert.showAlertDialog(SplashScreen.this, "Internet Connection Error", "Please connect to working Internet connection", false);
                    } else {
                        Intent i = new Intent(SplashScreen.this, MainActivity.class);
                        startActivity(i);
                        overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
                        // close this activity
                        finish();
                    }
                }
            }, SPLASH_TIME_OUT);
        }
    }

    /**
     * Posts an empty JSON object and stores the parsed categories in Session only when the list is
     * non-empty, so an empty reply leaves any earlier categories in place. Any exception only
     * shows a toast, and startup continues.
     */
    private void getcategory() {

        JSONObject parameters = new JSONObject();

        try {
            LogUtil.debug("URL ------------- http://www.api-host.example/services/home/getcategories/" + parameters);

            HttpResponse response = doPost("http://www.api-host.example/services/home/getcategories/", parameters);

            String responseStr = EntityUtils.toString(response.getEntity());

            if (Parser2.getCategory(responseStr).size() != 0) {
                session.setCategories(Parser2.getCategory(responseStr));

            }
        } catch (Exception e) {
            Toast.makeText(SplashScreen.this, "Please Try Again", Toast.LENGTH_SHORT).show();
        }

    }

    /**
     * Unlike getcategory, stores the parsed result without a size check. It reads the reply with
     * the same Parser2.getCategory parser.
     */
    private void getSubcategory() {

        JSONObject parameters = new JSONObject();

        try {
            LogUtil.debug("URL ------------- http://www.api-host.example/services/home/getsubcategory/" + parameters);

            HttpResponse response = doPost("http://www.api-host.example/services/home/getsubcategory/", parameters);

            String responseStr = EntityUtils.toString(response.getEntity());

            session.setSubcategory(Parser2.getCategory(responseStr));

        } catch (Exception e) {
            Toast.makeText(SplashScreen.this, "Please Try Again", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Sends the JSON text as the body of a POST with Content-Type application/json, using a new
     * DefaultHttpClient for each call. Callers read the returned response's entity with
     * EntityUtils.
     */
    public HttpResponse doPost(String url, JSONObject jsonProfilo) throws ClientProtocolException, IOException {
        DefaultHttpClient httpclient = new DefaultHttpClient();
        HttpPost request = new HttpPost(url);
        StringEntity s = new StringEntity(jsonProfilo.toString());
        s.setContentType(new BasicHeader(HTTP.CONTENT_TYPE, "application/json"));
        request.setEntity(s);
        return httpclient.execute(request);

    }

}
