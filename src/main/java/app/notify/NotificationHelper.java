/*
 * Builds and posts notifications for the app. showNotification drops empty messages. For a web-URL
 * image name, it downloads the image and posts a big-picture notification; otherwise it hands off
 * to showSimpleNotification for a text one. Both paths stamp the time from parseDateToMillis and
 * open the caller's intent on tap. isAppInForeground is a static check, and playNotificationSound
 * plays the bundled raw sound, which the no-image path also calls.
 */
package app.notify;

import android.app.ActivityManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.text.Html;
import android.text.TextUtils;
import android.util.Patterns;

import androidx.core.app.NotificationCompat;

import com.i.love.india.punjabivideostatus.R;

import app.util.StringBuilderHelper;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class NotificationHelper {

    /**
     * Context used for resources, system services and the pending intent, supplied by the
     * constructor.
     */
    public Context context;

    public NotificationHelper(Context context){
        this.context = context;
    }

    /**
     * Parses text in the yyyy-MM-dd HH:mm:ss pattern, in the device's default time zone, into
     * epoch milliseconds. Text that fails to parse prints a stack trace and yields 0.
     */
    public static long parseDateToMillis(String date) {
        long millis;
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date d = null;
        try {
            d = sdf.parse(date);
            millis = d.getTime();
        } catch (ParseException e) {
            e.printStackTrace();
            millis = 0;
        }
        return millis;
    }

    // Returns true when the app is in the foreground, false otherwise
    public static boolean isAppInForeground(Context context) {
        // Starts as "in background" and is cleared only when this package is found in the
        // foreground; the result is the negation of this flag.
        boolean backgroundFlag = true;

        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);

        // On API 21 and later, this scans the running processes. Only those with foreground
        // importance are checked for this package in their package list.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.KITKAT_WATCH) {
            List<ActivityManager.RunningAppProcessInfo> processInfos = activityManager.getRunningAppProcesses();
            for (ActivityManager.RunningAppProcessInfo processInfo : processInfos) {
                if (processInfo.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                    for (String activeProcess : processInfo.pkgList) {
                        if (activeProcess.equals(context.getPackageName())) {
                            backgroundFlag = false;
                        }
                    }
                }
            }
        } else {
            // Older versions take the single most recent task and compare the package of its top
            // activity.
            List<ActivityManager.RunningTaskInfo> taskInfos = activityManager.getRunningTasks(1);
            ComponentName componentInfo = taskInfos.get(0).topActivity;
            if (componentInfo.getPackageName().equals(context.getPackageName())) {
                backgroundFlag = false;
            }
        }
        return !backgroundFlag;
    }

    /**
     * Plays the raw resource named notification through a Ringtone. Any exception while resolving
     * or playing it is printed and swallowed.
     */
    public void playNotificationSound() {
        try {
            Uri soundUri = Uri.parse(ContentResolver.SCHEME_ANDROID_RESOURCE +
                    "://" + context.getPackageName() + "/raw/notification");
            Ringtone r = RingtoneManager.getRingtone(context, soundUri);
            r.play();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void showNotification(String title, String message, String dates,Intent intent,String imageName) {

        // A null or empty message returns before anything is built, so nothing is posted.
        if(TextUtils.isEmpty(message))
            return;

        // CLEAR_TOP with SINGLE_TOP clears activities above an existing instance of the target and
        // hands it the intent, instead of creating a new copy.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP |
                Intent.FLAG_ACTIVITY_SINGLE_TOP);

        // Request code 0 with FLAG_CANCEL_CURRENT cancels an earlier matching pending intent and
        // replaces it, so a tap carries this call's extras.
        PendingIntent resultPendingIntent = PendingIntent.getActivity(context, 0,
                intent,PendingIntent.FLAG_CANCEL_CURRENT);

        final NotificationCompat.Builder builder = new NotificationCompat.Builder(context, (String) null);
        Uri soundUri = Uri.parse(StringBuilderHelper.newBuilder("android.resource://")
                .append(context.getPackageName()).append("/raw/notification").toString());
        Bitmap image  = null;
        if(!TextUtils.isEmpty(imageName)){

            // Only a name longer than 4 characters that matches a web URL is fetched; any other
            // name gets the text notification.
            if(imageName != null && imageName.length() > 4 && Patterns.WEB_URL.matcher(imageName).matches()){
                // The download blocks the calling thread until it ends. An IOException is printed
                // and leaves image null, which falls through to the text notification.
                try {
                    URL url = new URL(imageName);
                    HttpURLConnection connection = (HttpURLConnection) url.openConnection();
                    connection.setDoInput(true);
                    connection.connect();
                    InputStream input = connection.getInputStream();
                    image = BitmapFactory.decodeStream(input);
                    input.close();
                    connection.disconnect();
                } catch (IOException e) {
                    e.printStackTrace();
                }

                // decodeStream returns null for data it cannot decode, so an unreadable image also
                // takes the text path.
                if(image != null) {
                    NotificationCompat.BigPictureStyle bigFullImageStyle = new NotificationCompat.BigPictureStyle();
                    bigFullImageStyle.setBigContentTitle(title);
                    // Html.fromHtml turns the message's markup into plain text for the summary
                    // line; the content text below keeps the raw message.
                    bigFullImageStyle.setSummaryText(Html.fromHtml(message).toString());
                    bigFullImageStyle.bigPicture(image);

                    builder.setSmallIcon(R.mipmap.ic_launcher);
                    builder.setTicker(title);
                    builder.setWhen(0);
                    builder.setAutoCancel(true);
                    builder.setContentTitle(title);
                    builder.setContentIntent(resultPendingIntent);
                    builder.setSound(soundUri);
                    builder.setStyle(bigFullImageStyle);

                    // This overrides the setWhen(0) above; an unparseable date still leaves the
                    // time at 0.
                    long when = parseDateToMillis(dates);
                    builder.setWhen(when);
                    builder.setSmallIcon(R.mipmap.ic_launcher);
                    Bitmap icon = BitmapFactory.decodeResource(context.getResources(), R.mipmap.ic_launcher);
                    builder.setLargeIcon(icon);
                    builder.setContentText(message);
                    Notification notification = builder.build();

                    NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
                    // The picture notification uses id 101 and the text one uses id 100. Each
                    // replaces an earlier one of its own kind, while one of each can show at the
                    // same time.
                    notificationManager.notify(101, notification);
                }else{
                    showSimpleNotification(builder,R.mipmap.ic_launcher,title,message,dates,resultPendingIntent,soundUri);
                }
            }else{
                showSimpleNotification(builder,R.mipmap.ic_launcher,title,message,dates,resultPendingIntent,soundUri);
            }

        }else{
            // Only this path, with no image name at all, also plays the sound directly, on top of
            // the sound set on the builder.
            showSimpleNotification(builder,R.mipmap.ic_launcher,title,message,dates,resultPendingIntent,soundUri);
            playNotificationSound();
        }
    }

    /**
     * Posts a text notification in inbox style whose single line is the message; the line is
     * skipped when the message is null. The icon parameter supplies the large icon, while the
     * small icon ends up as the launcher foreground resource.
     */
    public final void showSimpleNotification(NotificationCompat.Builder builder,int icon,String title,String message,String dates,PendingIntent resultPendingIntent,Uri soundUri){
        NotificationCompat.InboxStyle bigTextStyle = new NotificationCompat.InboxStyle();
        if(message != null) {
            bigTextStyle.addLine(message);
        }

        builder.setSmallIcon(icon);
        builder.setTicker(title);
        builder.setWhen(0);
        builder.setAutoCancel(true);
        builder.setContentTitle(title);
        builder.setContentIntent(resultPendingIntent);
        builder.setSound(soundUri);
        builder.setStyle(bigTextStyle);

        long when = parseDateToMillis(dates);
        builder.setWhen(when);
        builder.setSmallIcon(R.mipmap.ic_launcher_foreground);
        Bitmap icon1 = BitmapFactory.decodeResource(context.getResources(), icon);
        builder.setLargeIcon(icon1);
        builder.setContentText(message);
        Notification notification = builder.build();

        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        notificationManager.notify(100, notification);
    }
}
