/*
 * Posts a fixed "new video" notification on each broadcast, ignoring the Intent's contents, that
 * opens UltimasInformacoes when tapped.
 */
package br.com.draledor.Notificacoes;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import androidx.core.app.NotificationCompat;

import br.com.draledor.R;
import br.com.draledor.Telas.Floating.UltimasInformacoes;

public class NotificacaoVideo extends BroadcastReceiver {

    /**
     * Title for every video notification; the titulo parameter of Notification shadows it.
     */
    private String titulo = "Novo vídeo !!!!!";

    @Override
    public void onReceive(Context context, Intent intent) {
        Notification(context, titulo, "Clique para visualizar");

    }

    /**
     * Uses notification id 0, the same id as NotificacaoNoticia's news notification, so the two
     * replace each other; the content intent carries no extras.
     */
    public void Notification(Context context, String titulo, String msg){

        Intent i = new Intent(context, UltimasInformacoes.class) .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // Request code 0 with FLAG_UPDATE_CURRENT reuses any matching pending intent for
        // UltimasInformacoes and updates it instead of creating another.
        PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, i, PendingIntent.FLAG_UPDATE_CURRENT);
        NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(context)
                // Set Icon
                .setSmallIcon(R.mipmap.logo1)
                // Set Ticker Message
                .setTicker(msg)
                // Set Title
                .setContentTitle(titulo)
                // Set Text
                .setContentText(msg)
                // Set PendingIntent into Notification
                .setContentIntent(pendingIntent)
                // Dismiss Notification
                .setAutoCancel(true)
                .setVibrate(new long[] { 100, 250, 100, 500});

        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // Build Notification with Notification Manager
        notificationManager.notify(0, mBuilder.build());
    }
}
