/*
 * In onCreate, gives each screen the shared Session, the prefs, a connection detector and the
 * application context. It also adds helpers: a progress dialog, keyboard hiding, a snackbar tied
 * to a form field, dp-to-pixel conversion, sampled bitmap decoding and rotation, and a blocking
 * JSON POST. getcategory and getSubcategory post an empty JSON object to the category services,
 * parse the reply with Parser2 and store the lists in the Session for other screens. Any failure
 * there shows a toast instead. The progress helpers need initProgressDialog to have run first.
 */
package module.base;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Matrix;
import android.os.Bundle;
import android.os.StrictMode;
import android.support.design.widget.Snackbar;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.Toast;

import com.cg.cutmirchi.R;

import java.io.IOException;

import module.pars.Parser2;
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

/**
 * Base of the app's AppCompat screens: shared state, progress dialog and the JSON post; the fonts and the
 * animated close come from ActivityBaseSeco.
 */
public class ActivityBase extends ActivityBaseSeco {

    /**
     * The process-wide singleton, so lists stored in it outlast this screen.
     */
    protected Session session = null;
    protected ApplicationPrefs prefs = null;
    protected ConnectionDetector cd;
    /**
     * The application context, not the activity; the toasts and the progress dialog in this class
     * use the activity itself.
     */
    protected Context context = null;
    protected Intent intent = null;
    private ProgressDialog progressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The screens call the services on the main thread.
        StrictMode.setThreadPolicy(new StrictMode.ThreadPolicy.Builder().permitAll().build());
        context = getApplicationContext();
        session = Session.getInstance();
        prefs = ApplicationPrefs.getInstance(context);
        cd = new ConnectionDetector(context);
    }

    /**
     * Must run before showProgress or dissmissProgress, which use the dialog field without
     * checking it for null.
     */
    protected void initProgressDialog() {
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("Please wait...");
    }

    protected void showProgress() {
        progressDialog.show();
    }

    protected void dissmissProgress() {
        progressDialog.dismiss();
    }

    protected void hideKeyBoard() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // Uses the window's decor view token, so the keyboard is hidden whichever view has focus.
        imm.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
    }

    protected void requestFocus(View view) {
        view.requestFocus();
    }

    /** A snackbar with the message whose Close action goes back to the field (the login and register forms). */
    protected void showMessage(int message, final EditText field) {
        Snackbar.make(findViewById(android.R.id.content), getResources().getString(message), Snackbar.LENGTH_LONG)
                .setAction(getResources().getString(R.string.close), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Focus goes back to the field first, then the keyboard is hidden, so the
                        // user sees the field without the keyboard covering the form.
                        requestFocus(field);
                        hideKeyBoard();
                    }
                })
                .setActionTextColor(Color.RED)
                .show();
    }

    public void callGC() {
        System.gc();
    }

    /**
     * Runs synchronously on the calling thread with a new client each call. It sends the JSON's
     * string form as the body with a JSON content type and returns the raw response for the caller
     * to read.
     */
    public HttpResponse doPost(String url, JSONObject jsonProfilo) throws ClientProtocolException, IOException {
        DefaultHttpClient httpclient = new DefaultHttpClient();
        HttpPost request = new HttpPost(url);
        StringEntity s = new StringEntity(jsonProfilo.toString());
        s.setContentType(new BasicHeader(HTTP.CONTENT_TYPE, "application/json"));
        request.setEntity(s);
        return httpclient.execute(request);
    }

    protected int GetPixelFromDips(float pixels) {
        final float scale = getResources().getDisplayMetrics().density;
        // Adding 0.5 before the int cast rounds to the nearest pixel: 11 dp at density 1.5 is
        // 16.5, plus 0.5 gives 17.
        return (int) (pixels * scale + 0.5f);
    }

    /**
     * Decodes the image at path, sampled down by powers of two while both sides stay at least
     * size pixels.
     */
    protected Bitmap decodeFile(String path, int size) {
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        // This first pass reads only the image's width and height, without allocating pixels.
        bounds.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, bounds);
        int scale = 1;
        // Example with a 1000×800 image and size 300: at scale 1 the halved sides 500 and 400 both
        // reach 300, so scale becomes 2. At scale 2 the quartered width 250 is below 300, so the
        // loop stops and the image decodes at 500×400.
        while (bounds.outWidth / (scale * 2) >= size && bounds.outHeight / (scale * 2) >= size) {
            scale *= 2;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = scale;
        return BitmapFactory.decodeFile(path, options);
    }

    protected Bitmap rotateBitmap(Bitmap bitmap, int degrees) {
        Matrix matrix = new Matrix();
        matrix.postRotate(degrees);
        // Passing true for filter smooths the pixels while the matrix rotates them.
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }

    protected void getcategory() {
        JSONObject parameters = new JSONObject();
        try {
            LogUtil.debug("URL ------------- http://www.api-host.example/services/home/getcategories/" + parameters);
            HttpResponse response = doPost("http://www.api-host.example/services/home/getcategories/", parameters);
            String responseStr = EntityUtils.toString(response.getEntity());
            // Stores the list only when the reply parses to a non-empty one. An empty reply leaves
            // Session's categories as they were, which is null if they were never fetched.
            if (Parser2.getCategory(responseStr).size() != 0) {
                session.setCategories(Parser2.getCategory(responseStr));
            }
        } catch (Exception e) {
            // Any exception, from the network or the parser, ends here with a toast and nothing
            // stored.
            Toast.makeText(this, "Please Try Again", Toast.LENGTH_SHORT).show();
        }
    }

    protected void getSubcategory() {
        JSONObject parameters = new JSONObject();
        try {
            LogUtil.debug("URL ------------- http://www.api-host.example/services/home/getsubcategory/" + parameters);
            HttpResponse response = doPost("http://www.api-host.example/services/home/getsubcategory/", parameters);
            String responseStr = EntityUtils.toString(response.getEntity());
            // Unlike getcategory, this stores whatever the parser returns, even an empty list.
            session.setSubcategory(Parser2.getCategory(responseStr));
        } catch (Exception e) {
            Toast.makeText(this, "Please Try Again", Toast.LENGTH_SHORT).show();
        }
    }
}
