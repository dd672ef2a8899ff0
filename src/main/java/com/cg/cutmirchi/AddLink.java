/*
 * Two-step screen for submitting a link. The first panel takes a URL; after a login and URL-format
 * check, AddLinkProcess posts it to the addurl service, fills the detail panel from the parsed
 * reply and swaps the panels. In the detail panel the user can edit title, description and tags,
 * pick a category (with a subcategory for one category id), take an image from the gallery or the
 * suggested strip, pick a suggested video and set two flag checkboxes. Saving copies the form into
 * fields and runs uploadToServer, which sends everything as a multipart POST with the bitmap as
 * PNG. The upload reads urlLink, bitmap1, categoryId and videoUrl as earlier steps left them.
 */
package com.cg.cutmirchi;

import android.app.ProgressDialog;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.design.widget.Snackbar;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.webkit.URLUtil;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.util.ArrayList;

import module.MultipartEntity;
import module.adapter.ImageRelatedAdapter;
import module.adapter.SpinnerAdapter;
import module.adapter.VideoRelatedAdapter;
import module.base.ActivityBase;
import module.bean.Category;
import module.bean.Image;
import module.pars.Parser2;
import module.util.LogUtil;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;
import org.json.JSONException;
import org.json.JSONObject;


public class AddLink extends ActivityBase implements View.OnClickListener {

    protected EditText mLinkName;
    Button mNext,mLinkSave,mChoseImge;
    ScrollView mLinkDetailView;
    LinearLayout mMainLinkView,mSubView;
    Spinner mLinkCategorySpiner,mSubLinkSpinner;
    /**
     * Sent as "subcategory". When category "15" is chosen it comes from the subcategory spinner;
     * for any other category it is that category's own id. It stays null until a category
     * selection fires.
     */
    String categoryId;
    protected EditText mEditTitle;
    protected EditText mEditDescription;
    protected EditText mEditTag;
    /**
     * name, description, tag, delete and home are a copy of the form taken on save and read by
     * uploadToServer off the UI thread. urlLink comes from the addurl reply, not from the typed
     * text.
     */
    String urlLink,name,description,tag,delete,home,ba1;
    /**
     * Image uploaded with the link. The gallery result (decoded and rotated) sets it, and so does
     * Picasso when a suggested image finishes loading; whichever happened last wins.
     */
    Bitmap bitmap1;
    RecyclerView mImageGridView,mVideoGridView;
    ImageRelatedAdapter imageRelatedAdapter;
    VideoRelatedAdapter videoRelatedAdapter;
    /**
     * Replaced by the list parsed from the addurl reply. Item clicks index into this field, so it
     * must stay the same list the adapter was built with.
     */
    ArrayList<Image> imageList =  new ArrayList<Image>();
    ArrayList<String> videoList = new ArrayList<>();
    /**
     * A video_url part is added only when this is non-null, which happens once a suggested video
     * is tapped.
     */
    String videoUrl = null;
    /**
     * Sent as the strings "1" or "0"; the two checkbox listeners keep these in step with the
     * checkboxes.
     */
    String isDelete = "0";
    String isHomeLink = "0";
    ImageView mLinkImage;
    Target imageTarget; // Picasso holds its target weakly
    /**
     * URL of the last tapped suggested image, cleared to null when a gallery image is picked. The
     * upload sends the bitmap, not this value.
     */
    String imageUrl=null;
    CheckBox mDeleteAfter,mSetAsHome;
    TextView mSubmitLink,mCategoryLable,mImageLable,mVideoLable;
    /**
     * Request code that onActivityResult matches to recognise the gallery chooser's reply.
     */
    private int PICK_IMAGE_REQUEST = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_link);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        toolbar.setNavigationIcon(R.mipmap.ic_back);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishActivity();
            }
        });
        initProgressDialog();
        viewInitialisaion();
    }



    //-----------------------------------------------------------------------------------------------
    //Reason : View Intialization
    //-----------------------------------------------------------------------------------------------
    private void viewInitialisaion() {
        mLinkDetailView=(ScrollView)findViewById(R.id.mLinkDetailView) ;
        mMainLinkView=(LinearLayout)findViewById(R.id.mMainLinkView) ;
        mSubView = (LinearLayout)findViewById(R.id.mSubView) ;
        // Only the URL panel shows at first; AddLinkProcess swaps to the detail panel after a
        // successful addurl reply.
        mMainLinkView.setVisibility(View.VISIBLE);
        mLinkDetailView.setVisibility(View.GONE);
        mSubmitLink = (TextView)findViewById(R.id.mSubmitLink) ;
        mLinkName=(EditText)findViewById(R.id.mLinkName) ;
        mNext=(Button)findViewById(R.id.mNext) ;
        mCategoryLable=(TextView)findViewById(R.id.mCategoryLable) ;
        mImageLable=(TextView)findViewById(R.id.mImageLable) ;
        mVideoLable=(TextView)findViewById(R.id.mVideoLable) ;


        mLinkCategorySpiner=(Spinner)findViewById(R.id.mLinkCategorySpiner);
        mSubLinkSpinner=(Spinner)findViewById(R.id.mSubLinkSpinner);
        mEditTitle=(EditText)findViewById(R.id.mEditTitle);
        mEditDescription=(EditText)findViewById(R.id.mEditDescription);
        mEditTag=(EditText)findViewById(R.id.mEditTag);
        mDeleteAfter=(CheckBox)findViewById(R.id.mDeleteAfter) ;
        mSetAsHome=(CheckBox)findViewById(R.id.mSetAsHome) ;

        mLinkImage=(ImageView)findViewById(R.id.mLinkImage);
        mChoseImge=(Button)findViewById(R.id.mChoseImge);

        // A RecyclerView cannot share a layout manager with another, so each horizontal strip gets
        // its own instance.
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        LinearLayoutManager layoutManager1 = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        mImageGridView = (RecyclerView)findViewById(R.id.mImageGridView);
        mVideoGridView = (RecyclerView)findViewById(R.id.mVideoGridView);
        mImageGridView.setLayoutManager(layoutManager);
        mVideoGridView.setLayoutManager(layoutManager1);

        mLinkSave = (Button)findViewById(R.id.mLinkSave);


        mSubmitLink.setTypeface(typefaceBold);
        mLinkName.setTypeface(typeface);
        mCategoryLable.setTypeface(typefaceBold);
        mImageLable.setTypeface(typefaceBold);
        mVideoLable.setTypeface(typefaceBold);
        mEditTitle.setTypeface(typeface);
        mEditDescription.setTypeface(typeface);
        mEditTag.setTypeface(typeface);
        mSetAsHome.setTypeface(typeface);
        mDeleteAfter.setTypeface(typeface);
        mNext.setTypeface(typeface);
        mChoseImge.setTypeface(typeface);
        mLinkSave.setTypeface(typeface);

        LogUtil.debug(" Category Size "+session.getCategory().size());
        LogUtil.debug(" Category Size "+ session.getSubCategory().size());
        final SpinnerAdapter stringadapter = new SpinnerAdapter(getApplicationContext(),
                session.getCategory());

        // With no categories the spinner gets no adapter, so getSelectedItem in the upload returns
        // null; the cast's field access then throws and the upload's catch shows the retry toast.
        if(session.getCategory().size()!=0) {
            mLinkCategorySpiner.setAdapter(stringadapter);
        }

        mLinkCategorySpiner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(final AdapterView<?> parent, final View view, final int pos, long id) {

                final Category category = (Category) stringadapter.getItem(pos);

                LogUtil.debug("Select Category Id "+category.category_id);

                // Only category id "15" (compared as a string, ignoring case) shows the
                // subcategory panel and takes categoryId from the sub spinner. Every other
                // category hides that panel and uses its own id.
                if(category.category_id.equalsIgnoreCase("15")) {

                    mSubView.setVisibility(View.VISIBLE);

                    // A fresh adapter and listener are set each time this category is selected, so
                    // categoryId is taken from the sub spinner only once that spinner reports a
                    // selection.
                    final SpinnerAdapter stringadapter2 = new SpinnerAdapter(getApplicationContext(),
                            session.getSubCategory());
                    mSubLinkSpinner.setAdapter(stringadapter2);

                    mSubLinkSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                        @Override
                        public void onItemSelected(final AdapterView<?> parent, final View view, final int position, long id)
                        {
                            final Category categoryi =  (Category)  stringadapter2.getItem(position);
                            categoryId =categoryi.category_id;

                        }

                        @Override
                        public void onNothingSelected(AdapterView<?> parent) {

                        }
                    });

                }
                else
                {
                    mSubView.setVisibility(View.GONE);
                    categoryId = category.category_id;
                }


            }

            @Override
            public void onNothingSelected(AdapterView<?> arg0) {
            }
        });

       // The activity itself handles the three buttons, and onClick dispatches on the view id.
       mNext.setOnClickListener(this);
       mChoseImge.setOnClickListener(this);
       mLinkSave.setOnClickListener(this);


        mDeleteAfter.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                if(isChecked)
                {
                    isDelete ="1";
                }
                else
                {
                    isDelete ="0";
                }

            }
        });



        mSetAsHome.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                if(isChecked)
                {
                    isHomeLink ="1";
                }
                else
                {
                    isHomeLink ="0";
                }

            }
        });



    }
    //-----------------------------------------------------------------------------------------------

    @Override
    public void onClick(View v) {

        switch (v.getId()) {

            case R.id.mNext:

                hideKeyBoard();
                String link =mLinkName.getText().toString().trim();
                if (link.length() != 0) {
                    LogUtil.debug(" Click Next ");

                    if (prefs.isLogin()) {
                        LogUtil.debug("::::::::::::::::: "+URLUtil.isValidUrl(link));
                        if(URLUtil.isValidUrl(link)) {

                            AddLinkProcess(mLinkName.getText().toString().trim());


                        } else {
                            Snackbar.make(findViewById(android.R.id.content), getResources().getString(R.string.linkbl), Snackbar.LENGTH_LONG)
                                    .setAction(getResources().getString(R.string.close), new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {

                                            requestFocus(mLinkName);
                                            hideKeyBoard();
                                        }
                                    })
                                    .setActionTextColor(Color.RED)
                                    .show();
                        }


                    } else {
                        // A user who is not logged in goes to the login screen instead, and the
                        // typed URL stays in the field.
                        Intent intent = new Intent(AddLink.this, LoginActivity.class);
                        startActivity(intent);
                        overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
                    }
                }
                else
                {

                    Snackbar.make(findViewById(android.R.id.content), getResources().getString(R.string.linkbl), Snackbar.LENGTH_LONG)
                            .setAction(getResources().getString(R.string.close), new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {

                                    requestFocus(mLinkName);
                                    hideKeyBoard();
                                }
                            })
                            .setActionTextColor(Color.RED)
                            .show();

                }
                break;

            case R.id.mChoseImge:

                showFileChooser();
                break;

            case R.id.mLinkSave:

                // Only the title is required; description and tags may be sent as empty strings.
                if(mEditTitle.getText().toString().trim().length()==0) {
                    Snackbar.make(findViewById(android.R.id.content), getResources().getString(R.string.linkname), Snackbar.LENGTH_LONG)
                            .setAction(getResources().getString(R.string.close), new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {

                                    requestFocus(mEditTitle);
                                    hideKeyBoard();
                                }
                            })
                            .setActionTextColor(Color.RED)
                            .show();
                }
                else
                {
                    // The form is copied into fields here because uploadToServer reads these
                    // values from its background thread, not from the views.
                    name = mEditTitle.getText().toString().trim();
                    description = mEditDescription.getText().toString().trim();
                    tag = mEditTag.getText().toString().trim();
                    delete = isDelete;
                    home = isHomeLink;

                    // A new task object is needed for each save, since an AsyncTask instance can
                    // be executed only once.
                    new uploadToServer().execute();

                }

                break;
        }

    }

    //-----------------------------------------------------------------------------------------------
    //Reason : Choose a Image
    //-----------------------------------------------------------------------------------------------
    private void showFileChooser() {
        Intent intent = new Intent();
        intent.setType("image/*");
        intent.setAction(Intent.ACTION_GET_CONTENT);
        startActivityForResult(Intent.createChooser(intent, "Select Picture"), PICK_IMAGE_REQUEST);
    }

    //-----------------------------------------------------------------------------------------------
    //Reason : Choose a Image - Result
    //-----------------------------------------------------------------------------------------------
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);



        // Cancelled picks, other request codes and replies without a URI are ignored, and the
        // current bitmap stays in place.
        if (requestCode == PICK_IMAGE_REQUEST && resultCode == RESULT_OK && data != null && data.getData() != null) {
            Uri filePath = data.getData();

            try {
                // Clears the suggested-image choice, since the gallery image replaces it.
                imageUrl=null;
                // The MediaStore DATA column yields a file path, which decodeFile and
                // ExifInterface both take instead of a content URI.
                String[] filePathColumn = { MediaStore.Images.Media.DATA };

                //Getting the Bitmap from Gallery
                Cursor cursor = getContentResolver().query(filePath, filePathColumn, null, null, null);
                String picturePath;
                try {
                    cursor.moveToFirst();
                    int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
                    picturePath = cursor.getString(columnIndex);
                } finally {
                    // The cursor is closed in finally so it is released even when getString
                    // throws. A null cursor or an empty result makes these calls throw, and the
                    // outer catch reports it as "Please Try Again".
                    cursor.close();
                }

                bitmap1 = null;

                bitmap1 =  decodeFile(picturePath,300);


                // The EXIF orientation is read from the original file and the decoded bitmap is
                // turned to match. For example, tag ROTATE_90 leads to rotateBitmap(bitmap1, 90),
                // while NORMAL or a missing tag leaves the bitmap as decoded.
                ExifInterface exif = new ExifInterface(picturePath);
                int orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION,
                        ExifInterface.ORIENTATION_NORMAL);

                switch (orientation) {

                    case ExifInterface.ORIENTATION_ROTATE_90:

                        bitmap1 = rotateBitmap(bitmap1, 90);

                        break;

                    case ExifInterface.ORIENTATION_ROTATE_180:

                        bitmap1 = rotateBitmap(bitmap1, 180);

                        break;

                    case ExifInterface.ORIENTATION_ROTATE_270:

                        bitmap1 = rotateBitmap(bitmap1, 270);

                        break;
                }
                mLinkImage.setImageBitmap(bitmap1);

            } catch (Exception e) {
                e.printStackTrace();
                Toast.makeText(AddLink.this, "Please Try Again", Toast.LENGTH_SHORT).show();
            }
        }
    }
    //-----------------------------------------------------------------------------------------------
    //Reason : upload a Image
    //-----------------------------------------------------------------------------------------------

    public class uploadToServer extends AsyncTask<Void, Void, String> {
        /**
         * Built when the task object is created in onClick, so the dialog belongs to this
         * activity; onPreExecute shows it on the UI thread.
         */
        private ProgressDialog pd = new ProgressDialog(AddLink.this);
        protected void onPreExecute() {
            super.onPreExecute();
            pd.setMessage("Wait create Link !");
            pd.show();
        }

        @Override
        protected String doInBackground(Void... params) {
            // Returns "Success" as a sentinel or a message to toast; onPostExecute tells them
            // apart by exact equality with "Success".
            try {
                HttpClient httpclient = new DefaultHttpClient();
                HttpPost httppost = new HttpPost("http://www.linkshare.example/services/user/addurldetail/");
                ByteArrayOutputStream stream = new ByteArrayOutputStream();
                // The bitmap is always sent as PNG, where the quality value 100 has no effect. If
                // no image was picked or loaded, bitmap1 is null, this line throws, and the catch
                // returns "Please Try Again".
                bitmap1.compress(Bitmap.CompressFormat.PNG, 100, stream);
                InputStream in = new ByteArrayInputStream(stream.toByteArray());

                MultipartEntity reqEntity = new MultipartEntity();

                reqEntity.addPart("userfile", System.currentTimeMillis() + ".jpg", in);
                LogUtil.debug(" Name "+ name);
                LogUtil.debug(" Name "+ name.length());
                // category comes from the top spinner's current item, while subcategory is
                // categoryId; the two are the same id when the chosen category has no sub panel.
                reqEntity.addPart("category", ((Category) mLinkCategorySpiner.getSelectedItem()).category_id);
                reqEntity.addPart("subcategory", categoryId);
                reqEntity.addPart("description", description);
                reqEntity.addPart("url",urlLink);
                reqEntity.addPart("tag", tag);
                reqEntity.addPart("group", "0");
                // video_url is sent only after a suggested video was tapped.
                if(videoUrl != null) {
                    reqEntity.addPart("video_url", videoUrl);
                }
                reqEntity.addPart("delete", delete);
                reqEntity.addPart("set_home_link", home);
                reqEntity.addPart("userid", prefs.getUserId());
                reqEntity.addPart("title", name);

                httppost.setEntity(reqEntity);

                HttpResponse response = httpclient.execute(httppost);

                String responseStr = EntityUtils.toString(response.getEntity());

                LogUtil.debug(" Name "+response.getEntity());
                LogUtil.debug("In the try Loop " + responseStr);
                // A reply whose type is not "success" returns its notification; a "success" reply
                // falls through to the "Success" return below.
                if (!Parser2.getLinkStatus(responseStr).type.equalsIgnoreCase("success")) {
                    return Parser2.getLinkStatus(responseStr).notification;
                }

            } catch (Exception e) {

                LogUtil.debug("Error in http connection " + e.toString());
                return "Please Try Again";
            }return "Success";

        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            pd.hide();
            pd.dismiss();
            // The dialog is closed first in both cases. Any result other than exactly "Success" is
            // toasted and the screen stays open for another try.
            if (!result.equals("Success")) {
                Toast.makeText(AddLink.this, result, Toast.LENGTH_SHORT).show();
                return;
            }
            finishActivity();

        }

    }
    //-----------------------------------------------------------------------------------------------
    //Reason : Fetch link details
    //-----------------------------------------------------------------------------------------------

    private void AddLinkProcess(String url) {

        // Posts the typed URL with the user id to addurl and, on success, fills the detail panel
        // from the reply. It runs from the click handler and updates the views directly.
        JSONObject parameters = new JSONObject();

        try {

            parameters.put("userid", prefs.getUserId());
            parameters.put("url",url);


        } catch (JSONException e) {
            LogUtil.debug("Exception :::::::::::::::::: " + e);
        }

        try {

            LogUtil.debug("URL ------------- http://www.linkshare.example/services/user/addurl/" + parameters);
            HttpResponse responce = doPost("http://www.linkshare.example/services/user/addurl/", parameters);
            String responseStr = EntityUtils.toString(responce.getEntity());

            // Each field read below calls Parser2.getLinkStatus again on the same response text.
            if (Parser2.getLinkStatus(responseStr).type.equalsIgnoreCase("success")) {
                dissmissProgress();

                // Keeps the reply's URL for the "url" part of the later upload.
                urlLink = Parser2.getLinkStatus(responseStr).url;

                // A field whose text is "null" (in any case) is skipped, so the edit text keeps
                // whatever it already held.
                if(!Parser2.getLinkStatus(responseStr).title.equalsIgnoreCase("null"))
                {
                    mEditTitle.setText(Parser2.getLinkStatus(responseStr).title);
                }
                if(!Parser2.getLinkStatus(responseStr).description.equalsIgnoreCase("null")) {
                    mEditDescription.setText(Parser2.getLinkStatus(responseStr).description);
                }
                if(!Parser2.getLinkStatus(responseStr).tags.equalsIgnoreCase("null")) {
                    mEditTag.setText(Parser2.getLinkStatus(responseStr).tags);
                }

                // With suggested images, the adapter is built on the parsed list and a tap loads
                // that image through Picasso into bitmap1; with none, the strip is hidden.
                if(Parser2.getLinkStatus(responseStr).imagelist.size() != 0)
                {
                    imageList = Parser2.getLinkStatus(responseStr).imagelist;
                    LogUtil.debug("Image List "+imageList.size());
                    imageRelatedAdapter = new ImageRelatedAdapter(AddLink.this,imageList);
                    mImageGridView.setAdapter(imageRelatedAdapter);
                    imageRelatedAdapter.notifyDataSetChanged();

                    imageRelatedAdapter.setItemClickListener(new ImageRelatedAdapter.OnItemClickListener() {
                        @Override
                        public void onItemClick(View v, int position) {

                            // imageUrl records the tap at once, but bitmap1 and the preview change
                            // only when Picasso finishes; a failed load leaves the previous bitmap
                            // in place.
                            imageUrl =  imageList.get(position).images.toString();

                            Picasso.with(context).load(imageList.get(position).images).into(imageTarget = new Target() {
                                @Override
                                public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {

                                    bitmap1 =bitmap;
                                    mLinkImage.setImageBitmap(bitmap);
                                }

                                @Override
                                public void onBitmapFailed(Drawable errorDrawable) {
                                }

                                @Override
                                public void onPrepareLoad(Drawable placeHolderDrawable) {
                                }
                            });


                        }
                    });


                }
                else
                {
                    mImageGridView.setVisibility(View.GONE);
                    LogUtil.debug("Image Array Size 000000000000000000 ");
                }


                // Tapping a suggested video only records its URL string for the upload; the
                // preview does not change.
                if(Parser2.getLinkStatus(responseStr).videolist.size() != 0)
                {
                    videoList = Parser2.getLinkStatus(responseStr).videolist;
                    videoRelatedAdapter = new VideoRelatedAdapter(AddLink.this,videoList);
                    mVideoGridView.setAdapter(videoRelatedAdapter);

                    videoRelatedAdapter.setItemClickListener(new VideoRelatedAdapter.OnItemClickListener() {
                        @Override
                        public void onItemClick(View v, int position) {

                            videoUrl = videoList.get(position);
                        }
                    });
                }
                else
                {
                    mVideoGridView.setVisibility(View.GONE);
                    LogUtil.debug("Video Array Size 000000000000000000 ");
                }

                // The panels swap only on success. The failure branch leaves the URL panel
                // showing, with the server's notification in a Snackbar.
                mMainLinkView.setVisibility(View.GONE);
                mLinkDetailView.setVisibility(View.VISIBLE);

            } else {
                dissmissProgress();
                Snackbar.make(findViewById(android.R.id.content),Parser2.getLinkStatus(responseStr).notification, Snackbar.LENGTH_LONG)
                        .setAction(getResources().getString(R.string.close), new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                                requestFocus(mLinkName);
                                hideKeyBoard();
                            }
                        })
                        .setActionTextColor(Color.RED)
                        .show();
            }

        } catch (Exception e) {
            // Request and parse failures end here, and the URL panel stays visible so the user can
            // try again.
            LogUtil.debug("RESPONCE :::::::::::: Exception " + e);
            Toast.makeText(AddLink.this, "Please Try Again", Toast.LENGTH_SHORT).show();
        }
    }








}
