/*
 * Posts an Android notification that, when tapped, opens a given activity with the supplied
 * extras. notificacao builds the tap intent, asks createNotificationChannel for a channel id, and
 * hands everything to FrogoNotification, which shows the notification under notificationId.
 * Channel handling runs only on Android O and later: if more than five channels exist, all of them
 * are deleted before the requested one is looked up or created.
 */
package br.com.draledor.Model;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;

import br.com.draledor.R;
import br.com.draledor.Regras.ConfiguracaoBo;

import com.frogobox.notification.FrogoNotification;

import java.util.List;

public class NotificacaoPadrao extends BroadcastReceiver {


    protected static String description;


    @Override
    public void onReceive(Context context, Intent intent) {

    }

    /**
     * Returns channelId after making sure that channel exists; below API 26 there are no channels,
     * so it returns an empty string. A new channel uses channelId as both its id and its visible
     * name, with high importance.
     */
    private String createNotificationChannel(Context context, String channelId, String channelDescription) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager notificationManager = context.getSystemService(NotificationManager.class);

            if (notificationManager != null) {
                int tamanho = notificationManager.getNotificationChannels().size();
                List<NotificationChannel> canais = notificationManager.getNotificationChannels();
                // More than five means six or more: with six channels present, all six are
                // deleted, the list is re-read as empty, and a fresh channel is created below.
                if(tamanho>5)//Se existirem mais de 5 canais criados

                {
                    for (NotificationChannel canal:canais)
                        notificationManager.deleteNotificationChannel(canal.getId());//Remove todos os canais
                    // Re-read after deleting so the lookup below cannot find a deleted channel and
                    // return its id without recreating it.
                    canais = notificationManager.getNotificationChannels();
                }

                // An existing channel is returned as is; its description and importance are not
                // updated.
                for(NotificationChannel canal:canais){//Busca o canal
                    if(canal.getId().equals(channelId))
                        return canal.getId();//Se o canal existir retorna o id
                }
            }
            // Cria o canal
            NotificationChannel channel = new NotificationChannel(
                    channelId,
                    channelId,
                    NotificationManager.IMPORTANCE_HIGH);
            channel.setDescription(channelDescription);
            notificationManager.createNotificationChannel(channel);
            return channel.getId();
        }
        return "";
    }

    public void notificacao(Context context,Bundle bundle,String titulo, String channelName,
                               String contentText, int notificationId,Class classe, String channelDescription) throws Exception {
        Intent intent = new Intent(context, classe);
        // NEW_TASK is required to start an activity from a non-activity context; CLEAR_TASK clears
        // the task the target activity would join, so the activity starts as its new root.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        intent.putExtras(bundle);
        // notificationId doubles as the request code. Because only FLAG_MUTABLE is passed, a later
        // call with the same id and target class gets back the existing PendingIntent, which keeps
        // the first call's extras.
        PendingIntent contentIntent = PendingIntent.getActivity(context, notificationId, intent,PendingIntent.FLAG_MUTABLE);

        // Configuration is reloaded on every call, and anything it throws propagates through the
        // throws clause.
        if(ConfiguracaoBo.getInstance().CarregaConfiguracoes(context).getNotificaGolsComAvisoSonoro().equals("S"))
            new FrogoNotification.Inject(context)
                    .setChannelId(createNotificationChannel(context,channelName, channelDescription))
                    .setChannelName(channelName)
                    .setContentIntent(contentIntent)
                    .setSmallIcon(R.mipmap.logo1)
                    .setLargeIcon(R.mipmap.logo1)
                    .setContentTitle(titulo)
                    .setContentText(contentText)
                    .setupAutoCancel()
                    .build()
                    .launch(notificationId);
        else
            new FrogoNotification.Inject(context)
                    .setChannelId(createNotificationChannel(context,channelName, channelDescription))
                    .setChannelName(channelName)
                    .setContentIntent(contentIntent)
                    .setSmallIcon(R.mipmap.logo1)
                    .setLargeIcon(R.mipmap.logo1)
                    .setContentTitle(titulo)
                    .setContentText(contentText)
                    .setupAutoCancel()
                    .build()
                    .launch(notificationId);
    }
}
