/*
 * Posts chat notifications that open the ComentariosTorcida screen. onReceive copies the chat
 * extras of the incoming Intent into a Bundle with montaBundle and hands it to the inherited
 * notificacao method. createNotificationVersaoApp takes the same values as parameters and builds,
 * channels and posts the notification itself. Both paths write the same Bundle keys, with ACAO
 * fixed to CHAT and isShowActionBar from the shared field, so a key renamed in one must be renamed
 * in the other.
 */
package br.com.draledor.Notificacoes;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;

import androidx.core.app.NotificationCompat;

import br.com.draledor.Model.NotificacaoPadrao;
import br.com.draledor.R;
import br.com.draledor.Regras.ConfiguracaoBo;
import br.com.draledor.Regras.LogAppDao;
import br.com.draledor.Telas.AoVivo.ComentariosTorcida;

public class NotificacaoChat extends NotificacaoPadrao {

    /**
     * Never reassigned, so every Bundle built here carries isShowActionBar = true.
     */
    private Boolean isShowActionBar = true;

    @Override
    public void onReceive(final Context context, Intent intent) {
        Bundle bundle;
        // description is inherited and passed as the last argument to notificacao; chat messages
        // send it empty.
        description = "";

        // Any exception, including a NullPointerException from an Intent with no extras, is
        // printed and logged through LogAppDao, and no notification is posted.
        try {
            bundle = montaBundle(intent);
            notificacao(context, bundle,
                    "Você recebeu uma mensagem", "chat", "", 1, ComentariosTorcida.class, description);

        } catch (Exception ex) {
            ex.printStackTrace();
            LogAppDao.getInstance().regitraLogErroApp(ex, context);
        }
    }

    /**
     * Copies TOKEN, MSG_CHAT, ID_CHAT and EMAIL from the Intent extras. A missing key is stored as
     * null, and an Intent with no extras at all throws NullPointerException.
     */
    public Bundle montaBundle(Intent intent) {

        Bundle bundle = new Bundle();
        bundle.putBoolean("isShowActionBar", isShowActionBar);
        bundle.putString("ACAO", "CHAT");
        bundle.putString("TOKEN", intent.getExtras().getString("TOKEN"));
        bundle.putString("MSG_CHAT", intent.getExtras().getString("MSG_CHAT"));
        bundle.putString("ID_CHAT", intent.getExtras().getString("ID_CHAT"));
        bundle.putString("EMAIL", intent.getExtras().getString("EMAIL"));

        return bundle;
    }

    public void createNotificationVersaoApp(Context context, String notificacao, String token, String msgChat, String idChat, String email) {

        Bundle args = new Bundle();
        args.putBoolean("isShowActionBar", isShowActionBar);
        args.putString("ACAO", "CHAT");
        args.putString("TOKEN", token);
        args.putString("MSG_CHAT", msgChat);
        args.putString("ID_CHAT", idChat);
        args.putString("EMAIL", email);

        // FLAG_ACTIVITY_NEW_TASK is required to start an activity from a non-activity Context.
        // FLAG_ACTIVITY_CLEAR_TOP closes the activities above an already running
        // ComentariosTorcida in its task.
        Intent i = new Intent(context, ComentariosTorcida.class).putExtras(args).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);

        // The request code is the constant 1, so with FLAG_UPDATE_CURRENT each new chat
        // notification rewrites the extras of the earlier PendingIntent, and a tap opens the
        // latest chat data.
        PendingIntent pendingIntent = PendingIntent.getActivity(context, Integer.parseInt("1"), i, PendingIntent.FLAG_UPDATE_CURRENT);
        Uri sound = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        NotificationManager mNotificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        NotificationCompat.Builder notificationBuilder;

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {

            // From Android 8.0 a channel is required. It is created only when channel 1 is absent,
            // because the app cannot change the importance and vibration of an existing channel.
            if (mNotificationManager.getNotificationChannel("1") == null) {
                String channelId = "1";
                NotificationChannel mChannel = new NotificationChannel(channelId, context.getString(R.string.app_name), NotificationManager.IMPORTANCE_HIGH);
                mChannel.enableVibration(true);
                mChannel.setVibrationPattern(new long[]{100, 200, 300, 400, 500, 400, 300, 200, 400});
                mNotificationManager.createNotificationChannel(mChannel);
            }

            notificationBuilder = new NotificationCompat.Builder(context, "1");

            // The sound setting decides the defaults: "S" adds the notification sound with
            // DEFAULT_ALL, and anything else keeps only lights and vibration. A null setting
            // throws NullPointerException, which this method does not catch.
            if (ConfiguracaoBo.getInstance().CarregaConfiguracoes(context).getNotificaGolsComAvisoSonoro().equals("S")) {
                notificationBuilder
                        .setContentTitle(context.getString(R.string.app_name))
                        .setSmallIcon(R.mipmap.logo1)
                        .setContentText(notificacao)
                        .setDefaults(Notification.DEFAULT_ALL)
                        .setAutoCancel(true)
                        .setContentIntent(pendingIntent)
                        .setSound(sound)
                        .setVibrate(new long[]{100, 200, 300, 400, 500, 400, 300, 200, 400});
            } else {
                notificationBuilder
                        .setContentTitle(context.getString(R.string.app_name))
                        .setSmallIcon(R.mipmap.logo1)
                        .setContentText(notificacao)
                        .setDefaults(Notification.DEFAULT_LIGHTS | Notification.DEFAULT_VIBRATE)
                        .setAutoCancel(true)
                        .setContentIntent(pendingIntent)
                        .setVibrate(new long[]{100, 200, 300, 400, 500, 400, 300, 200, 400});
            }

        } else {
            // Before Android 8.0 there is no channel, so the heads-up level comes from
            // PRIORITY_HIGH on the builder, and the channel id is ignored.
            notificationBuilder = new NotificationCompat.Builder(context, "1");

            if (ConfiguracaoBo.getInstance().CarregaConfiguracoes(context).getNotificaGolsComAvisoSonoro().equals("S")) {
                notificationBuilder
                        .setContentTitle(context.getString(R.string.app_name))
                        .setSmallIcon(R.mipmap.logo1)
                        .setContentText(notificacao)
                        .setDefaults(Notification.DEFAULT_ALL)
                        .setAutoCancel(true)
                        .setContentIntent(pendingIntent)
                        .setSound(sound)
                        .setVibrate(new long[]{100, 200, 300, 400, 500, 400, 300, 200, 400})
                        .setPriority(NotificationCompat.PRIORITY_HIGH);
            } else {
                notificationBuilder
                        .setContentTitle(context.getString(R.string.app_name))
                        .setSmallIcon(R.mipmap.logo1)
                        .setContentText(notificacao)
                        .setDefaults(Notification.DEFAULT_LIGHTS | Notification.DEFAULT_VIBRATE)
                        .setAutoCancel(true)
                        .setContentIntent(pendingIntent)
                        .setTicker(notificacao)
                        .setVibrate(new long[]{100, 200, 300, 400, 500, 400, 300, 200, 400})
                        .setPriority(NotificationCompat.PRIORITY_HIGH);
            }
        }

        // Notification id 1 is fixed, so each new chat notification replaces the one still shown.
        mNotificationManager.notify(Integer.parseInt("1"), notificationBuilder.build());
    }
}
