/*
 * Loads one link's details from the server, using the "lnkid" intent extra, and shows them in a
 * two-column staggered RecyclerView. The grid's rows are the related posts, with two header views
 * above them and an ad footer below. onCreate calls init, which runs the blocking POST in
 * getLinkDetailProcess and parses the reply into linkDetailBean. Only if that succeeds does init
 * build the intermediary, layout manager and adapter and fill the headers; otherwise the activity
 * closes itself. The header setters and click handlers all read linkDetailBean, so they depend on
 * init having succeeded. Header clicks go through one onClick switch, which opens the owner's
 * profile, the read-more page, sharing, likes or the favorite toggle, and reaches the server
 * through doPost.
 */
package com.cg.cutmirchi;

import android.annotation.TargetApi;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import module.adapter.IRecyclerViewIntermediary;
import module.adapter.RecyclerViewHeaderFooterAdapter;
import module.base.ActivityBase;
import module.base.ApplicationPrefs;
import module.bean.LinkDetailBean;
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
import org.apache.http.util.EntityUtils;
import org.json.JSONObject;

/**
 * Shows the details of a single link with its related posts.
 */
public class LinkDetail extends ActivityBase implements View.OnClickListener{

	private static final int RECOVERY_DIALOG_REQUEST = 1;
	// CONNECTION DETECTOR
	protected ConnectionDetector cd;
	/**
	 * Supplies the login state and user id that decide the favorite icon and the userid parameter
	 * sent in requests.
	 */
	protected ApplicationPrefs prefs;
	// Use for Intent Object
	protected Intent intent = null;
	/** AlertDialog Manager Object Reference **/
	AlertDialogManager alert = new AlertDialogManager();
	protected Typeface typeface;
	protected Typeface typefaceBold;
	/**
	 * Starts as the link's own url. The social-button cases overwrite it, so Read More afterwards
	 * opens whatever value was assigned last.
	 */
	String url = null;
	/**
	 * Sent as "lnkid" in the detail, favorite and like requests of this screen.
	 */
	String lnkid = null;
	InterstitialAd mInterstitialAd;
	// Recycle view implement
	private RecyclerView recyclerView;
	private RecyclerView.LayoutManager mLayoutManager;
	private IRecyclerViewIntermediary mIntermediary;
	LinkDetailBean linkDetailBean = null;
	RecyclerViewHeaderFooterAdapter mAdapter;
	/**
	 * The adapter shows header above header2, in the order they are added in init.
	 */
	View footer, header, header2;
	/** RecyclerView Header component **/
	TextView mLinkOwner, mLinkDate, mLinkTitle, mLinkDescription, mPostedLable, mLikeCount;
	ImageView mLinkImage;
	ImageButton mFavButton;
	Button mAddLike, mReadMore;
	ImageButton mShare;
	LinearLayout mLinkUser;
	TextView mPostLike,mPostView;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.detail_page);
		prefs = ApplicationPrefs.getInstance(getApplicationContext());
		// If the extra is absent this is null, and JSONObject.put with a null value leaves the
		// "lnkid" key out of every request.
		lnkid = getIntent().getStringExtra("lnkid");
		typeface = Typeface.createFromAsset(getResources().getAssets(), getResources().getString(R.string.plus_font));
		typefaceBold = Typeface.createFromAsset(getResources().getAssets(), getResources().getString(R.string.plus_font_bold));

		// Create a toolbar from Support Library
		Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
		// Set the icon of Navigation
		toolbar.setNavigationIcon(R.mipmap.ic_back);
		// Set the onClick Listener for Navigation
		toolbar.setNavigationOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finishActivity();// go to previous activity
			}
		});
		mFavButton = (ImageButton) toolbar.findViewById(R.id.mFavButton);
		mFavButton.setOnClickListener(this);
		recyclerView = (RecyclerView) findViewById(R.id.mDetailPageLink);

		cd = new ConnectionDetector(getApplicationContext());
		// Check for internet connection
		if (!cd.isConnectingToInternet()) {
			// Internet Connection is not present
			alert.showAlertDialog(this, "Internet Connection Error", "Please connect to working Internet connection", false);
		} else {
			// connection detect
			if (cd.isConnectingToInternet()) {
				// fetch data from the server
				init();
				// getLinkDetailProcess leaves linkDetailBean null when the request or parsing
				// throws. Without this return, the favorite-icon and url lines below would
				// dereference null.
				if (linkDetailBean == null) {
					finishActivity();
					return;
				}
				// set adapter
				recyclerView.setLayoutManager(mLayoutManager);
				// The layout manager and adapter are created inside init, so they are attached
				// only after init produced a bean.
				recyclerView.setAdapter(mAdapter);
			} else {
				Toast.makeText(this, " ~ Not Connected ~", Toast.LENGTH_LONG).show();
			}

			// check favorite FIELD
			if (prefs.isLogin()) {
				// An is_like of "0" (any case) shows the empty icon; any other value shows the
				// filled one. Logged-out users get the empty icon regardless.
				if (linkDetailBean.likdata.is_like.equalsIgnoreCase("0")) {
					mFavButton.setImageDrawable(getResources().getDrawable(R.drawable.ic_unfave));
				} else {
					mFavButton.setImageDrawable(getResources().getDrawable(R.drawable.ic_fave));
				}
			} else {
				mFavButton.setImageDrawable(getResources().getDrawable(R.drawable.ic_unfave));
			}

			/** Link values **/
			url = linkDetailBean.likdata.url;

			// apply typefaces to the header views
			initializeView();
		}
	}

	/** Init MEthod **/
	private void init() {
		// Initialize item objects
		getLinkDetailProcess();
		// Stops before building the adapter, because every header setter reads linkDetailBean.
		if (linkDetailBean == null) {
			return;
		}

		// intialize intermediary class with the object values
		mIntermediary = new ExampleIntermediary(this, linkDetailBean.relatedposts);

		// two-column vertical staggered grid
		mLayoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
		// Associate the adapter
		mAdapter = new RecyclerViewHeaderFooterAdapter(mLayoutManager, mIntermediary);
		// Initializing the headers
		header = View.inflate(this, R.layout.recycler_header, null);
		// Both header layouts and the footer are inflated without a parent; the adapter places
		// them later.
		header2 = View.inflate(this, R.layout.recycler_header2, null);
		footer = View.inflate(this, R.layout.recycler_footer, null);

		// The setters look up views inside the inflated layouts, so they must run after the
		// inflation above and before the views are handed to the adapter.
		setHeader();
		setHeader2();
		setFooter();

		// Order matters: the first added header is shown on top, so the image header comes before
		// the text header.
		mAdapter.addHeader(header);
		mAdapter.addHeader(header2);
		mAdapter.addFooter(footer);
	}

	/** Init Footer **/
	private void setFooter() {
		// The footer banner is created in code and placed into the footer's mLinearAdd container,
		// unlike the banner in header2, which comes from the layout.
		AdView adView = new AdView(getApplicationContext());
		/** SET UNIT ID **/
		adView.setAdUnitId(getResources().getString(R.string.admobeid));
		adView.setAdSize(AdSize.BANNER);
		LinearLayout layout = (LinearLayout) footer.findViewById(R.id.mLinearAdd);
		layout.addView(adView);
		AdRequest adRequest = new AdRequest.Builder().build();
		// Start loading the ad in the background.
		adView.loadAd(adRequest);
	}

	/** Init Header2 **/
	private void setHeader2() {
		/** link group details **/
		mLinkUser = (LinearLayout) header2.findViewById(R.id.mLinkUser);
		mAddLike = (Button) header2.findViewById(R.id.mAddLike);
		mShare = (ImageButton) header2.findViewById(R.id.mShare);
		mLikeCount = (TextView) header2.findViewById(R.id.mLikeCount);
		mPostedLable = (TextView) header2.findViewById(R.id.mPostedLable);
		mLinkOwner = (TextView) header2.findViewById(R.id.mLinkOwner);
		mLinkDate = (TextView) header2.findViewById(R.id.mLinkDate);
		mLinkTitle = (TextView) header2.findViewById(R.id.mLinkTitle);

		mLinkDescription = (TextView) header2.findViewById(R.id.mLinkDescription);

		mReadMore = (Button) header2.findViewById(R.id.mReadMore);

		LogUtil.debug(" YOU TUBE " + linkDetailBean.likdata.video_url);

		/** Set Owner: admin posts are shown as admin and are not clickable **/
		if (linkDetailBean.likdata.username.equalsIgnoreCase("null") || linkDetailBean.likdata.username.equalsIgnoreCase("admin") || linkDetailBean.likdata.username.equals(null)) {
			// A username of "null" or "admin", in any case, shows the admin label and leaves the
			// owner row without a click listener. Only other names open the profile.
			mLinkOwner.setText(getResources().getString(R.string.admin));
			mLinkUser.setClickable(false);
		} else {
			mLinkOwner.setText(linkDetailBean.likdata.username);
			mLinkUser.setClickable(true);
			mLinkUser.setOnClickListener(this);
		}
		// addLickProcess later parses this text with Integer.parseInt, so post_like must be
		// integer text.
		mLikeCount.setText(linkDetailBean.likdata.post_like);
		mAddLike.setOnClickListener(this);
		mReadMore.setOnClickListener(this);
		mShare.setOnClickListener(this);
		// SET DATE
		mLinkDate.setText(linkDetailBean.likdata.add_date);
		mLinkTitle.setText(linkDetailBean.likdata.title);
		mLinkDescription.setText(linkDetailBean.likdata.description);
		// Create an Interstitial Ad
		mInterstitialAd = new InterstitialAd(this);
		// Set AD ID
		mInterstitialAd.setAdUnitId(getResources().getString(R.string.admobeidfull));
		// Set the AdListener.
		mInterstitialAd.setAdListener(new AdListener() {
			@Override
			public void onAdClosed() {
				// Starts loading the next interstitial as soon as one is dismissed, so a later
				// show has an ad ready.
				requestNewInterstitial();
			}
		});
		// This banner is declared in the header2 layout. Its request registers the emulator as a
		// test device, unlike the one-time request built just above, which goes to the
		// interstitial.
		AdView mAdView = (AdView) header2.findViewById(R.id.adView);
		// Add one time REQUEST
		AdRequest adRequest = new AdRequest.Builder().build();
		// Banner request with the emulator as test device
		AdRequest.Builder adRequestBuilder = new AdRequest.Builder();
		adRequestBuilder.addTestDevice(AdRequest.DEVICE_ID_EMULATOR);
		mAdView.loadAd(adRequestBuilder.build());

		// Load Requested Ad
		mInterstitialAd.loadAd(adRequest);
		// loadAd works in the background, so this check only passes if an ad is already loaded at
		// this moment.
		if (mInterstitialAd.isLoaded()) {
			mInterstitialAd.show();
		}
	}

	/**
	 * Request new interstitial
	 */
	private void requestNewInterstitial() {
		// Every reload after the first registers the emulator as a test device.
		AdRequest adRequest = new AdRequest.Builder().addTestDevice(AdRequest.DEVICE_ID_EMULATOR).build();
		mInterstitialAd.loadAd(adRequest);
	}

	/** Init Header **/
	private void setHeader() {
		/** Link Image Set **/
		mLinkImage = (ImageView) header.findViewById(R.id.mLinkImage);
		/** Set Header Parsing data **/
		Glide.with(this).load(linkDetailBean.likdata.image).placeholder(R.raw.gif3).error(R.raw.gif3).into(mLinkImage);
		// The like count appears twice: here in the image header and as mLikeCount in header2.
		// Both start from post_like and addLickProcess updates both.
		mPostLike = (TextView) header.findViewById(R.id.mPostLike);
		mPostView = (TextView) header.findViewById(R.id.mPostView);
		mPostLike.setText(linkDetailBean.likdata.post_like);
		mPostView.setText(linkDetailBean.likdata.views);

		/** Pick the Admob banner here **/
		AdView adView = new AdView(getApplicationContext());
		/** SET UNIT ID **/
		adView.setAdUnitId(getResources().getString(R.string.admobeid));
		adView.setAdSize(AdSize.BANNER);
		LinearLayout layout = (LinearLayout) header.findViewById(R.id.mLinearAdd);
		layout.addView(adView);
		// Add one time REQUEST
		AdRequest adRequest = new AdRequest.Builder().build();
		// Start loading the ad in the background.
		adView.loadAd(adRequest);

		/** SET SOCIAL **/
		ImageButton mFacebook = (ImageButton) header.findViewById(R.id.mFacebook);
		ImageButton mGooglePlus = (ImageButton) header.findViewById(R.id.mGooglePlus);
		ImageButton mTweeter = (ImageButton) header.findViewById(R.id.mTweeter);
		mFacebook.setOnClickListener(this);
		mGooglePlus.setOnClickListener(this);
		mTweeter.setOnClickListener(this);
	}

	/** Share Intent **/
	private Target shareTarget = new Target() {

		@Override
		public void onPrepareLoad(Drawable placeHolderDrawable) {

		}

		@Override
		public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom loadedFrom) {
			// Picasso delivers the thumbnail here. If saving it fails, the Uri is null and nothing
			// is shared.
			Uri uri = getLocalBitmapUri(bitmap);

			if (uri != null) {
				// share the image with the link title
				Intent share = new Intent();
				share.setAction(Intent.ACTION_SEND);
				// The share carries the link title as text and the saved PNG as the stream, under
				// a chooser.
				share.putExtra(Intent.EXTRA_TEXT, linkDetailBean.likdata.title);
				share.putExtra(Intent.EXTRA_SUBJECT, "LinkApp Link Share ");
				share.putExtra(Intent.EXTRA_STREAM, uri);
				share.setType("image/*");
				startActivity(Intent.createChooser(share, "LinkApp ~ Link"));
			}

		}

		// A failed thumbnail download is ignored, so pressing share then has no visible effect.
		@Override
		public void onBitmapFailed(Drawable errorDrawable) {

		}
	};

	/** URI Generate method **/
	// Saves the bitmap as a PNG in Downloads and returns its file URI
	private Uri getLocalBitmapUri(Bitmap bmp) {
		// Stays null when any IOException occurs, which tells the share target to skip sharing.
		Uri bmpUri = null;
		try {
			// Write File
			File file = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "share_image_" + System.currentTimeMillis() + ".png");
			// Create parent directories if needed.
			file.getParentFile().mkdirs();

			// The name includes the current time in milliseconds, so each share writes a new file
			// in Downloads.
			FileOutputStream out = new FileOutputStream(file);
			// PNG is lossless, so the quality value 90 has no effect on the output.
			bmp.compress(Bitmap.CompressFormat.PNG, 90, out);
			out.close();

			bmpUri = Uri.fromFile(file);

		} catch (IOException e) {
			e.printStackTrace();
		}
		return bmpUri;
	}

	@Override
	protected void onResume() {
		super.onResume();
		// mInterstitialAd exists only after setHeader2 has run. When the details failed to load it
		// is null and no ad is requested.
		if (mInterstitialAd != null) {
			requestNewInterstitial();
		}
	}

	/** Now Set the HeaderData **/
	@TargetApi(Build.VERSION_CODES.JELLY_BEAN)
	private void initializeView() {
		// The regular and bold asset fonts are split between labels and emphasized text; the owner
		// and title use bold.
		mPostedLable.setTypeface(typeface);
		mLinkOwner.setTypeface(typefaceBold);
		mLinkTitle.setTypeface(typefaceBold);
		mLinkDate.setTypeface(typeface);
		mLinkDescription.setTypeface(typeface);
		mLikeCount.setTypeface(typeface);
	}

	/** Add or remove favorite section **/
	private void favProcess(String action) {
		// Any action other than "add" calls the remove endpoint. The reply is parsed with the same
		// link-detail parser, only to show its notification text.
		LogUtil.debug("::::::::::::::::::: favProcess " + action);
		JSONObject parameters = new JSONObject();
		String responceStr;
		try {
			parameters.put("userid", prefs.getUserId());
			parameters.put("lnkid", lnkid);
			if (action.equalsIgnoreCase("add")) {
				responceStr = EntityUtils.toString(doPost("http://www.linkapp.example/services/user/addtofav/", parameters).getEntity());
			} else {
				responceStr = EntityUtils.toString(doPost("http://www.linkapp.example/services/user/removefromfav/", parameters).getEntity());
			}

			Toast.makeText(this, Parser2.getLinkDetail(responceStr).notification, Toast.LENGTH_SHORT).show();
		} catch (Exception e) {
			LogUtil.debug(" Exception " + e);
			Toast.makeText(this, "Please Try Again", Toast.LENGTH_SHORT).show();
			// Rethrowing lets onClick's catch skip updating is_like and restore the icon.
			throw new IllegalStateException(e);
		}
	}

	// Link detail list
	private void getLinkDetailProcess() {
		// Cleared first so that any failure below leaves null, the signal that onCreate and init
		// check.
		linkDetailBean = null;
		String responceStr;
		JSONObject parameters = new JSONObject();
		try {
			// The user id is sent only when logged in, and the favorite state in the reply drives
			// the icon choice in onCreate.
			if (prefs.isLogin()) {
				parameters.put("userid", prefs.getUserId());
			}
			parameters.put("lnkid", lnkid);
			responceStr = EntityUtils.toString(doPost("http://www.linkapp.example/services/home/linkdetails/", parameters).getEntity());
			linkDetailBean = Parser2.getLinkDetail(responceStr);
		} catch (Exception e) {
			LogUtil.debug(" Exception " + e);
			Toast.makeText(this, "Please Try Again", Toast.LENGTH_SHORT).show();
		}
	}

	// DO POST METHOD TO THE INTERNET
	@Override
	public HttpResponse doPost(String url, JSONObject jsonProfilo) throws ClientProtocolException, IOException {
		// Creates a new client per call and sends the parameters as a JSON string body. It blocks
		// until the response arrives and leaves status checking to callers.
		DefaultHttpClient httpclient = new DefaultHttpClient();
		HttpPost request = new HttpPost(url);
		StringEntity s = new StringEntity(jsonProfilo.toString());
		s.setContentType(new BasicHeader("Content-Type", "application/json"));
		request.setEntity(s);
		return httpclient.execute(request);
	}

	@Override
	@TargetApi(Build.VERSION_CODES.JELLY_BEAN)
	public void onClick(View v) {
		switch (v.getId()) {
		/** PROFILE USER **/
		case R.id.mLinkUser:
			// Marks the profile about to open as another user's and stores that user's id before
			// passing the details as extras.
			prefs.setOther(true);
			prefs.setOtherUserId(linkDetailBean.likdata.userid);
			intent = new Intent(this, MyProfile.class);
			intent.putExtra("email", linkDetailBean.likdata.emailid);
			intent.putExtra("username", linkDetailBean.likdata.username);
			intent.putExtra("userId", linkDetailBean.likdata.userid);
			// "web" is always passed as the literal text "null" here.
			intent.putExtra("web", "null");
			intent.putExtra("about", linkDetailBean.likdata.about);
			intent.putExtra("image", linkDetailBean.likdata.userimage);
			intent.putExtra("follow", linkDetailBean.likdata.is_follow);
			startActivity(intent);
			overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
			break;

		/** REDIRECT TO THE WEB URL **/
		case R.id.mReadMore:
			if (url != null) {
				if (!url.startsWith("http://") && !url.startsWith("https://"))
					url = "http://" + url;
				intent = new Intent(this, ReadMoreLinkData.class);
				intent.putExtra("url", url);
				startActivity(intent);
				overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
			} else {
				LogUtil.debug(" Url Null ");
			}
			break;

		case R.id.mAddLike:
			// The currently displayed count is the starting value for the increment.
			addLickProcess(mLikeCount.getText().toString().trim());
			break;

		case R.id.mShare:
			// first download image from the internet
			Picasso.with(this).load(linkDetailBean.likdata.thumb).into(shareTarget);
			break;

		case R.id.mFacebook:
			// Each social button reuses the in-app web page and overwrites url.
			url = "http://www.facebook.com/linkapp";
			intent = new Intent(this, ReadMoreLinkData.class);
			intent.putExtra("url", url);
			startActivity(intent);
			overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
			break;

		case R.id.mGooglePlus:
			url = "http://www.google.com/+linkapp";
			intent = new Intent(this, ReadMoreLinkData.class);
			intent.putExtra("url", url);
			startActivity(intent);
			overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
			break;

		case R.id.mTweeter:
			url = "http://twitter.com/linkapp";
			intent = new Intent(this, ReadMoreLinkData.class);
			intent.putExtra("url", url);
			startActivity(intent);
			overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
			break;

		/** Add to favorite section **/
		case R.id.mFavButton:
			if (prefs.isLogin()) {
				try {
					// The icon is switched before the request so the change shows at once. is_like
					// is updated only after favProcess returns, so a thrown exception leaves it at
					// its old value.
					if (linkDetailBean.likdata.is_like.equalsIgnoreCase("0")) {
						mFavButton.setImageDrawable(getResources().getDrawable(R.drawable.ic_fave));
						favProcess("add");
						linkDetailBean.likdata.is_like = "1";
					} else {
						mFavButton.setImageDrawable(getResources().getDrawable(R.drawable.ic_unfave));
						// remove process
						favProcess("remove");
						linkDetailBean.likdata.is_like = "0";
					}
				} catch (Exception e) {
					LogUtil.debug(" Exception " + e);
					// Because is_like was not flipped, this sets the icon back to match the state
					// before the click.
					mFavButton.setImageDrawable(getResources().getDrawable(linkDetailBean.likdata.is_like.equalsIgnoreCase("0") ? R.drawable.ic_unfave : R.drawable.ic_fave));
				}
			} else {
				// Logged-out users are sent to login instead of toggling the favorite.
				Intent intent = new Intent(LinkDetail.this, LoginActivity.class);
				startActivity(intent);
				overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
			}
			break;
		}
	}

	// Add Like process
	private void addLickProcess(String like) {
		// Parsing happens before the try, so the text must be an integer. For example, "12"
		// becomes 12, and after a successful POST both counters show 13.
		int li = Integer.parseInt(like);
		JSONObject parameters = new JSONObject();
		try {
			parameters.put("lnkid", lnkid);
			// The response body is read but not used. The count goes up only if the POST and the
			// read both complete without an exception.
			EntityUtils.toString(doPost("http://www.linkapp.example/services/user/likelink/", parameters).getEntity());
			++li;
			mLikeCount.setText(String.valueOf(li));
			mPostLike.setText(String.valueOf(li));
		} catch (Exception e) {
			LogUtil.debug(" Exception " + e);
		}
	}

	/** ACtivity Change Method section implantation **/
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// finishActivity also applies the back slide animation while the activity is being
		// destroyed.
		finishActivity();
		callGC();
	}

	/** Public Method **/
	@Override
	public void callGC() {
		 // Requests garbage collection twice, through System and through the Runtime instance.
		 System.gc();
		Runtime.getRuntime().gc();
	}

	/** On BackPressed Implementation */
	@Override
	public void onBackPressed() {
		// finishActivity ends the activity with the back animations before the default back
		// handling runs.
		finishActivity();
		super.onBackPressed();
	}

	/** Back Go method **/
	@Override
	public void finishActivity() {
		finish();
		overridePendingTransition(R.anim.back_slide_in, R.anim.back_slide_out);
	}
}
