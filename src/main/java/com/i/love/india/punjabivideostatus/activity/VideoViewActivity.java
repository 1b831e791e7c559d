/*
 * Plays one video described by intent extras, shows its title and counters, lets the user mark it
 * as a favourite, and loads a list of related videos from the API. Each share button takes one of
 * two paths. If the favourites store marks the video downloaded, a short timer runs with the
 * progress dialog. Otherwise an ads dialog opens, and its rate button leads through
 * DialogItemClickListener and DownloadTimer to shareVideo, which shares the saved file or
 * downloads it first. The public fields are state that the listener and timer classes read and
 * overwrite.
 */
package com.i.love.india.punjabivideostatus.activity;

import android.Manifest;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.github.clans.fab.FloatingActionButton;
import com.github.clans.fab.FloatingActionMenu;
import com.i.love.india.punjabivideostatus.R;
import com.i.love.india.punjabivideostatus.api.ApiClient;
import com.i.love.india.punjabivideostatus.api.ApiService;
import com.i.love.india.punjabivideostatus.exoplayer.ui.ExoVideoView;
import com.i.love.india.punjabivideostatus.promo.AdListAdapter;
import com.i.love.india.punjabivideostatus.promo.AdResponse;
import com.i.love.india.punjabivideostatus.util.NetworkChecker;
import com.liulishuo.okdownload.DownloadTask;

import app.video.ads.AdsHelper;
import app.video.database.FavouriteStore;
import app.events.DownloadProgressListener;
import app.events.InstagramShareTimer;
import app.events.ShareChooserTimer;
import app.events.VideoShareTimer;
import app.events.WhatsAppShareTimer;
import app.video.model.VideoResponse;
import app.status.video.common.core.player.source.QualityOption;
import app.status.video.common.core.player.source.VideoInfo;
import app.status.video.common.core.player.source.VideoSource;
import app.update.dialog.AppState;

import java.io.File;
import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class VideoViewActivity extends AppCompatActivity {

    /**
     * Shared with the listener and timer classes: each delayed action shows progressDialog first
     * and dismisses it when its timer finishes, and the shown timers call adLoader.showAd.
     */
    public AdsHelper adLoader;
    public ProgressDialog progressDialog;

    public ExoVideoView videoView ;
    public ImageView likeImage;
    /**
     * Text state of the current video. It is filled from intent extras and overwritten by
     * RelatedVideoLoadTimer. Sharing, favourites and the download file name all read these fields.
     */
    public String videoId,videoPath,imagePath,videoTitle,viewCount,downloadCount,likeCount;
    public TextView likeCountView,titleView,viewCountView,downloadCountView;

    public RelativeLayout shareLayout,likeLayout;
    public FavouriteStore favoritesDb;
    /**
     * Share type saved when shareVideo must ask for storage permission, so the same share can be
     * rerun once the permission is granted.
     */
    public int pendingShareType;



    /**
     * Shares the current video by type code. Types 1 and 3 send the saved file to one named app
     * package after checking that it is installed. Types 4 and 5 open the system chooser, and type
     * 5 also shows a toast. If the favourites store does not mark the video downloaded, the method
     * instead shows a progress dialog and downloads the file, passing the type to
     * DownloadProgressListener.
     */
    public static void shareVideo(VideoViewActivity activity, int type) {
        // The storage permission is only checked on API 23 and above; without it the method asks
        // for it and stops, and onRequestPermissionsResult runs it again once it is granted.
        if (Build.VERSION.SDK_INT >= 23) {
            int permission = activity.checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE);
            if (permission != PackageManager.PERMISSION_GRANTED) {
                activity.pendingShareType = type;
                // Request code 1 is the value onRequestPermissionsResult checks before retrying.
                ActivityCompat.requestPermissions(activity,
                        new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                        1
                );
                return;
            }
        }
        // The folder is made before either branch: the download writes into it and the share
        // branches read from it.
        File folder = Environment.getExternalStorageDirectory();
        File file1 = new File(folder, "Malayalami Video Status");
        file1.mkdirs();
        if (!file1.exists()) {
            file1.mkdirs();
        }

        // The dialog is built on every call but shown only in the download branch. It is not
        // cancelable, so a back press does not close it.
        final Dialog dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.layout_dailoge);
        final TextView textprecent = dialog.findViewById(R.id.txt_percent);
        final ProgressBar progressbar = dialog.findViewById(R.id.progressbarr);

        // The downloaded state comes from the favourites store, not from a file check. The path
        // built below uses the same name as the download branch, e.g. videoId "42" gives
        // ".../Malayalami Video Status/42VID.mp4".
        if(activity.favoritesDb.isDownloaded(activity.videoId)) {
            if (type == 1) {
                PackageManager pm = activity.getPackageManager();
                boolean app_installed;
                try {
                    // getPackageInfo throws NameNotFoundException when the package is absent. That
                    // is how installation is detected here; in that case a toast is shown and
                    // nothing is shared.
                    pm.getPackageInfo("com.whatsapp", PackageManager.GET_ACTIVITIES);
                    app_installed = true;
                } catch (PackageManager.NameNotFoundException e) {
                    app_installed = false;
                }
                if (app_installed) {
                    String path = Environment.getExternalStorageDirectory() + "/Malayalami Video Status/" + activity.videoId + "VID.mp4";
                    File newFile = new File(path);
                    // FileProvider turns the file into a content URI with the package name as
                    // authority, so a provider with that authority must be declared for this call
                    // to succeed.
                    Uri photoURI = FileProvider.getUriForFile(activity.getApplicationContext(), activity.getPackageName(), newFile);
                    Intent whatsappIntent = new Intent(Intent.ACTION_SEND);
                    whatsappIntent.setType("video/*");
                    whatsappIntent.putExtra(android.content.Intent.EXTRA_STREAM, photoURI);
                    whatsappIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    // The extra text is a store link built from this app's package name.
                    whatsappIntent.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=" + activity.getPackageName());
                    whatsappIntent.setPackage("com.whatsapp");
                    activity.startActivity(whatsappIntent);
                } else {
                    Toast.makeText(activity.getApplicationContext(), "Please Install WhtasApp", Toast.LENGTH_SHORT).show();
                }
            }else if(type  == 3){
                PackageManager pm = activity.getPackageManager();
                boolean app_installed;
                try {
                    pm.getPackageInfo("com.instagram.android", PackageManager.GET_ACTIVITIES);
                    app_installed = true;
                } catch (PackageManager.NameNotFoundException e) {
                    app_installed = false;
                }
                if (app_installed) {
                    String path = Environment.getExternalStorageDirectory() + "/Malayalami Video Status/" + activity.videoId + "VID.mp4";
                    File newFile = new File(path);
                    Uri photoURI = FileProvider.getUriForFile(activity.getApplicationContext(), activity.getPackageName(), newFile);
                    Intent whatsappIntent = new Intent(Intent.ACTION_SEND);
                    whatsappIntent.setType("video/*");
                    whatsappIntent.putExtra(android.content.Intent.EXTRA_STREAM, photoURI);
                    whatsappIntent.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=" + activity.getPackageName());
                    whatsappIntent.setPackage("com.instagram.android");
                    activity.startActivity(whatsappIntent);
                } else {
                    Toast.makeText(activity.getApplicationContext(), "Please Install Instagram", Toast.LENGTH_SHORT).show();
                }
            } else if(type == 4){
                String path = Environment.getExternalStorageDirectory() + "/Malayalami Video Status/"+activity.videoId+"VID.mp4";
                File newFile = new File(path);
                Uri photoURI = FileProvider.getUriForFile(activity.getApplicationContext(), activity.getPackageName(), newFile);
                Intent whatsappIntent = new Intent(Intent.ACTION_SEND);
                whatsappIntent.setType("video/*");
                whatsappIntent.putExtra(android.content.Intent.EXTRA_STREAM, photoURI);
                whatsappIntent.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=" + activity.getPackageName());
                activity.startActivity(Intent.createChooser(whatsappIntent, "Share via"));
            } else if(type == 5) {
                String path = Environment.getExternalStorageDirectory() + "/Malayalami Video Status/"+activity.videoId+"VID.mp4";
                File newFile = new File(path);
                Uri photoURI = FileProvider.getUriForFile(activity.getApplicationContext(), activity.getPackageName(), newFile);
                Intent whatsappIntent = new Intent(Intent.ACTION_SEND);
                whatsappIntent.setType("video/*");
                whatsappIntent.putExtra(android.content.Intent.EXTRA_STREAM, photoURI);
                whatsappIntent.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=" + activity.getPackageName());
                activity.startActivity(Intent.createChooser(whatsappIntent, "Share via"));
                Toast.makeText(activity.getApplicationContext(),"Download Complete",Toast.LENGTH_SHORT).show();
            }
        } else {
            dialog.show();
            // Folder and file name match the paths the share branches read, so once saved, the
            // file is found by later shares of this video.
            String ex_storage = Environment.getExternalStorageDirectory()+"/Malayalami Video Status";
            File f = new File(ex_storage);
            String videoUrl = activity.videoPath;
            Uri folderUri = Uri.fromFile(f);
            String file_name = activity.videoId+"VID.mp4";
            DownloadTask downloadTask = new DownloadTask(videoUrl,
                    folderUri,
                    0,
                    4096,
                    16384,
                    65536,
                    2000,
                    true,
                    16,
                    null,
                    file_name,
                    false,
                    false,
                    null,
                    null, null);
            // enqueue runs the download without blocking. The listener receives the progress bar,
            // percent text, dialog and type, so it can update them and knows which share was asked
            // for.
            downloadTask.enqueue(new DownloadProgressListener(activity, progressbar, textprecent, dialog, type));
        }


    }
    /**
     * Builds the whole screen in one pass. favoritesDb, progressDialog and adLoader are set before
     * any handler is wired or the related-videos request is enqueued, because those handlers and
     * callbacks use them.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WindowManager.LayoutParams attrs = this.getWindow().getAttributes();
        // The fullscreen flag is OR-ed into the existing flags, so other window flags are kept.
        attrs.flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN;
        this.getWindow().setAttributes(attrs);
        setContentView(R.layout.activity_video_view);

        favoritesDb = new FavouriteStore(getApplicationContext());

        RecyclerView recyclerViewRandom = findViewById(R.id.recyclerview_random);
        progressDialog=new ProgressDialog(VideoViewActivity.this);
        progressDialog.setMessage("Please Wait Show Ads.....");
        //ads

        adLoader = new AdsHelper(this);
        // onStart also calls loadAd, so on first launch an ad is requested here and again right
        // after.
        adLoader.loadAd();

        AdView adView = findViewById(R.id.adView3);
        adView.setVisibility(View.VISIBLE);

        adView.loadAd(new AdRequest.Builder().build());

        // One column with 10 dp spacing converted to pixels; at a display density of 2.0 the
        // decoration gets 20 px.
        recyclerViewRandom.setLayoutManager(new GridLayoutManager(this, 1));
        int spanCount = 1;
        int spacing = 10; // dp
        boolean includeEdge = true;
        recyclerViewRandom.addItemDecoration(new GridSpacingItemDecoration(
                spanCount, Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, spacing, getResources().getDisplayMetrics())), includeEdge));
        recyclerViewRandom.setItemAnimator(new DefaultItemAnimator());

        titleView = findViewById(R.id.txt_title);
        likeLayout=findViewById(R.id.lout_like);
        likeCountView=findViewById(R.id.txt_like);
        viewCountView=findViewById(R.id.txt_view);
        downloadCountView=findViewById(R.id.txt_download);
        likeImage=findViewById(R.id.img_likee);
        // Both fonts must exist in assets; createFromAsset fails when a file is missing.
        Typeface face= Typeface.createFromAsset(getAssets(), "Montserrat-Medium.ttf");
        Typeface face1= Typeface.createFromAsset(getAssets(), "Montserrat-Regular.ttf");
        titleView.setTypeface(face);
        likeCountView.setTypeface(face1);
        titleView.setTypeface(face);
        viewCountView.setTypeface(face1);
        downloadCountView.setTypeface(face1);
        videoView = findViewById(R.id.videoview);
        shareLayout=findViewById(R.id.lout_share);

        Intent intent=getIntent();
        // These keys must match the ones the launching screen puts; a missing key leaves its field
        // null.
        videoId=intent.getStringExtra("VideoID");
        videoPath=intent.getStringExtra("VideoPath");
        imagePath=intent.getStringExtra("ImagePath");
        videoTitle=intent.getStringExtra("VideoTitle");
        viewCount=intent.getStringExtra("VideoView");
        downloadCount=intent.getStringExtra("VideoDownload");
        likeCount=intent.getStringExtra("Videoliked");


        // Toggles the favourite. A favourite is removed and its icon set to unselected. Otherwise
        // all current fields are stored together and the icon set to selected.
        likeLayout.setOnClickListener(view -> {
            if (favoritesDb.isFavourite(videoId)) {
                likeImage.setImageDrawable(getResources().getDrawable(R.drawable.ic_icon_like_unselected));
                favoritesDb.removeFavourite(videoId);
            } else {
                favoritesDb.addFavourite(videoId,
                        videoPath,
                        imagePath,
                        viewCount,
                        downloadCount,
                        likeCount,
                        videoTitle);
                likeImage.setImageDrawable(getResources().getDrawable(R.drawable.ic_icon_like_selected));
            }
        });



        titleView.setText(videoTitle);
        downloadCountView.setText(downloadCount);
        likeCountView.setText(likeCount);
        viewCountView.setText(viewCount);

        boolean ispotrait = getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT;
        videoView.setPortrait(ispotrait);
        // The back listener finishes the activity only in portrait; in landscape it does nothing
        // here. Both cases return false.
        videoView.setBackListener((v, ispotraitt) -> {
            if (ispotraitt) {
                finish();
            }
            return false;
        });

        // Orientation changes are passed to onFullscreenChanged, which shows or hides the share
        // layout.
        videoView.setOrientationListener(orientation -> onFullscreenChanged(orientation));
        Log.v("gtepapa", "" + videoPath);

        // Both quality options point at the same videoPath. RelatedVideoLoadTimer builds the same
        // list for related videos, so a change here should be matched there.
        VideoInfo info = new VideoInfo(videoPath);
        info.title = videoTitle;
        ArrayList<VideoSource.Quality> videos = new ArrayList<>();

        ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(Color.YELLOW);
        SpannableString quality = new SpannableString("1080p");
        quality.setSpan(foregroundColorSpan, 0, quality.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        videos.add(new QualityOption(quality, info.url));


        quality = new SpannableString("720p");
        foregroundColorSpan = new ForegroundColorSpan(Color.LTGRAY);
        quality.setSpan(foregroundColorSpan, 0, quality.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        videos.add(new QualityOption(quality, info.url));

        info.qualities = videos;
        videoView.play(info, true);


        final FloatingActionButton fabship = findViewById(R.id.download_share);
        final FloatingActionButton fabwhatsapp = findViewById(R.id.whatsapp_share);
        final FloatingActionButton fabinstagram = findViewById(R.id.instagram_share);
        final FloatingActionButton fabgeneral = findViewById(R.id.fabshare);
        final FloatingActionMenu fabMenu = findViewById(R.id.menu_floating);


        // Mapping: fabshare calls onDownloadClick (type 5), download_share calls
        // onGeneralShareClick (type 4), instagram_share uses type 3 and whatsapp_share type 1.
        fabgeneral.setOnClickListener(view -> {
            onDownloadClick(fabMenu, view);

        });

        fabinstagram.setOnClickListener(view -> onInstagramClick(fabMenu, view));
        fabship.setOnClickListener(view -> onGeneralShareClick(fabMenu, view));
        fabwhatsapp.setOnClickListener(view -> onWhatsAppClick(fabMenu, view));


        // The request sends the token string, AppState.state and the App_Id string. The reply goes
        // to RelatedVideosCallback, which fills recyclerViewRandom.
        Call<VideoResponse> response = ApiClient.getInstance().create(ApiService.class).getVideosByCategory(getString(R.string.token), AppState.state,getString(R.string.App_Id));
        response.enqueue(new RelatedVideosCallback(this, recyclerViewRandom));

    }
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The share is rerun only for request code 1 with the first result granted. On a denial
        // nothing happens and pendingShareType stays as it was.
        if (requestCode == 1 && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            shareVideo(this, pendingShareType);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        videoView.release();
    }

    @Override
    public void onStart() {
        super.onStart();
        adLoader.loadAd();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        videoView.release();

    }

    /**
     * Splits a fixed spacing across grid columns. With spanCount 3 and spacing 30, column 1 gets
     * left 30 - 1*30/3 = 20 and right 2*30/3 = 20, so neighbouring gaps add up to one spacing.
     * With includeEdge, the first row gets a top gap and every row a bottom gap; without it, only
     * rows after the first get a top gap.
     */
    public class GridSpacingItemDecoration extends RecyclerView.ItemDecoration {

        public int spanCount;
        public int spacing;
        public boolean includeEdge;

        public GridSpacingItemDecoration(int spanCount, int spacing, boolean includeEdge) {
            this.spanCount = spanCount;
            this.spacing = spacing;
            this.includeEdge = includeEdge;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            RecyclerView.ViewHolder holder = parent.getChildViewHolder(view);
            int position; // item position
            if (holder != null) {
                position = holder.getAdapterPosition();
            } else {
                position = -1;
            }
            // Integer arithmetic. The activity uses spanCount 1, so for any item placed in the
            // adapter the column is 0, left and right both equal spacing, and only position 0 gets
            // a top gap.
            int column = position % spanCount; // item column

            if (includeEdge) {
                outRect.left = spacing - column * spacing / spanCount; // spacing - column * ((1f / spanCount) * spacing)
                outRect.right = (column + 1) * spacing / spanCount; // (column + 1) * ((1f / spanCount) * spacing)

                if (position < spanCount) { // top edge
                    outRect.top = spacing;
                }
                outRect.bottom = spacing; // item bottom
            } else {
                outRect.left = column * spacing / spanCount; // column * ((1f / spanCount) * spacing)
                outRect.right = spacing - (column + 1) * spacing / spanCount; // spacing - (column + 1) * ((1f /    spanCount) * spacing)
                if (position >= spanCount) {
                    outRect.top = spacing; // item top
                }
            }
        }
    }

    /**
     * Opens a cancelable full-screen dialog with a three-column ad list and a rate button. The
     * button gets a DialogItemClickListener carrying shareType, which later calls shareVideo and
     * dismisses this dialog. The dialog is shown right away, and the list fills when a reply
     * arrives with success 1 and a non-null ads list.
     */
    public final void showAdsDialog(final int shareType) {
        final Dialog dialogAds = new Dialog(this,android.R.style.Theme_Light);
        dialogAds.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialogAds.setCancelable(true);
        dialogAds.setContentView(R.layout.download_dialoge);

        LinearLayout lout_rate = dialogAds.findViewById(R.id.lout_rate_us);
        RecyclerView adsRecyclerview=dialogAds.findViewById(R.id.AdsList);
        adsRecyclerview.setLayoutManager(new GridLayoutManager(dialogAds.getContext(), 3));
        // Offline, no request is made and the list stays empty, but the rate button still works.
        if (NetworkChecker.isOnline(dialogAds.getContext())) {
            // The catch covers only exceptions thrown while building or enqueueing the call.
            // Network failures arrive in onFailure, which does nothing.
            try {
                Call<AdResponse> call = ApiClient.getInstance().create(ApiService.class).getAds("abcdef123456","67");
                call.enqueue(new Callback<AdResponse>() {
                    @Override
                    public void onResponse(Call<AdResponse> call, Response<AdResponse> response) {
                        if (response.body() != null && response.body().success == 1) {
                            if (response.body().ads != null) {
                                AdListAdapter adapter = new AdListAdapter(dialogAds.getContext(), response.body().ads);
                                adsRecyclerview.setAdapter(adapter);

                            }

                        }
                    }

                    @Override
                    public void onFailure(Call<AdResponse> call, Throwable t) {

                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        lout_rate.setOnClickListener(new DialogItemClickListener(this,shareType,dialogAds));

        dialogAds.show();
    }
    /**
     * Orientation 0 clears FLAG_LAYOUT_NO_LIMITS and shows the share layout; 1 adds the flag and
     * hides it. Any other value changes nothing.
     */
    public void onFullscreenChanged(final int orientation) {
        if (orientation == 0) {
            final WindowManager.LayoutParams attrs = getWindow().getAttributes();
            final Window window = this.getWindow();
            window.setAttributes(attrs);
            window.clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
            shareLayout.setVisibility(View.VISIBLE);
        } else if (orientation == 1) {
            final WindowManager.LayoutParams attrs = getWindow().getAttributes();
            final Window window = this.getWindow();
            window.setAttributes(attrs);
            window.addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
            shareLayout.setVisibility(View.GONE);
        }

    }

    /**
     * The four click handlers share one pattern. Each closes the open menu, then checks the
     * downloaded state. If it is downloaded, the progress dialog shows and a 1500/1000 timer
     * starts; otherwise the ads dialog opens with the type code, 5 here.
     */
    public void onDownloadClick(FloatingActionMenu floatingActionMenu, View view) {
        if (floatingActionMenu.isOpened()) {
            floatingActionMenu.close(true);
        }
        // String.valueOf turns a missing id into the text "null" for the lookup.
        if(favoritesDb.isDownloaded(String.valueOf(videoId))) {
            progressDialog.show();
            new VideoShareTimer(this,1500, 1000).start();

        } else {
            showAdsDialog(5);
        }
    }


    /**
     * Type 1. The install check runs only on the downloaded path; on the ads path, shareVideo does
     * the check itself later.
     */
    public void onWhatsAppClick(FloatingActionMenu floatingActionMenu, View view) {
        if (floatingActionMenu.isOpened()) {
            floatingActionMenu.close(true);
        }
        if(favoritesDb.isDownloaded(String.valueOf(videoId))) {
            boolean isWhatsappInstall;
            PackageManager packageManager = getPackageManager();
            try {
                packageManager.getPackageInfo("com.whatsapp", PackageManager.GET_ACTIVITIES);
                isWhatsappInstall = true;
            } catch (PackageManager.NameNotFoundException e) {
                isWhatsappInstall = false;
            }
            if (isWhatsappInstall) {

                progressDialog.show();
                new WhatsAppShareTimer(this,1500, 1000).start();

            } else {
                Toast.makeText(getApplicationContext(), "Please Install WhtasApp", Toast.LENGTH_SHORT).show();
            }
        } else {
            showAdsDialog(1);
        }

    }
    /**
     * Type 4, the chooser share, so no install check is needed.
     */
    public void onGeneralShareClick(FloatingActionMenu floatingActionMenu, View view) {
        if (floatingActionMenu.isOpened()) {
            floatingActionMenu.close(true);
        }
        if(favoritesDb.isDownloaded(String.valueOf(videoId))) {
            progressDialog.show();
            new ShareChooserTimer(this,1500, 1000).start();

        } else {
            showAdsDialog(4);
        }


    }

    /**
     * Type 3. The install check runs only on the downloaded path; on the ads path, shareVideo does
     * the check itself later.
     */
    public void onInstagramClick(FloatingActionMenu floatingActionMenu, View view) {
        if (floatingActionMenu.isOpened()) {
            floatingActionMenu.close(true);
        }
        if(favoritesDb.isDownloaded(String.valueOf(videoId))) {
            boolean isInstargramInstall;
            PackageManager packageManager = getPackageManager();
            try {
                packageManager.getPackageInfo("com.instagram.android", PackageManager.GET_ACTIVITIES);
                isInstargramInstall = true;
            } catch (PackageManager.NameNotFoundException e) {
                isInstargramInstall = false;
            }
            if (isInstargramInstall) {
                progressDialog.show();
                new InstagramShareTimer(this,1500, 1000).start();

            } else {
                Toast.makeText(getApplicationContext(), "Please Install Instagram", Toast.LENGTH_SHORT).show();
            }
        } else {
            showAdsDialog(3);
        }

    }
}
