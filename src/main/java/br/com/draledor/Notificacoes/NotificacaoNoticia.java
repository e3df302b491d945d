/*
 * Builds and posts notifications directly with NotificationCompat. The news path opens
 * MaisJogosAoVivo under the fixed notification id 0, and the match path fills a Bundle from a
 * Transmissao and opens PrincipalLanceLance under an id taken from the match id. Both use the same
 * icon, vibration pattern and auto-cancel, and set the ticker to the message text.
 */
package br.com.draledor.Notificacoes;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.core.app.NotificationCompat;

import br.com.draledor.Model.Noticia;
import br.com.draledor.Model.Transmissao;
import br.com.draledor.R;
import br.com.draledor.Telas.AoVivo.MaisJogosAoVivo;
import br.com.draledor.Telas.LanceLance.PrincipalLanceLance;

/**
 * onReceive stores the received Noticia and posts the news notification. NotificationComDetalhes
 * posts one for a match.
 */
public class NotificacaoNoticia extends BroadcastReceiver {

    /**
     * Default title used by onReceive; the titulo parameter of both methods shadows this field.
     */
    private String titulo = "Notícia !!!!!";
    /**
     * Replaced on every broadcast by the Serializable Noticia extra, which leaves it null when the
     * extra is absent; an Intent with no extras throws NullPointerException.
     */
    private Noticia noticia = new Noticia();

    @Override
    public void onReceive(Context context, Intent intent) {
        noticia = (Noticia) intent.getExtras().getSerializable("Noticia");
        Notification(context, titulo, "Clique para visualizar");
    }

    /**
     * Request code and notification id are both 0, so a newer news notification replaces the older
     * one. It also replaces NotificacaoVideo's notification, which posts under id 0 from the same
     * app.
     */
    public void Notification(Context context, String titulo, String msg){

        Intent i = new Intent(context, MaisJogosAoVivo.class).putExtra("isShowActionBar", true) .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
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

    /**
     * The match extras use the keys JOGO, nome_mandante, placar_mandante and so on, which differ
     * from the keys NotificacaoGol sends to the same screen. A null transmissao, team or id throws
     * NullPointerException.
     */
    public void NotificationComDetalhes(Context context, String titulo, String msg, Transmissao transmissao){

        Bundle bundle = new Bundle();
        bundle.putLong("JOGO", transmissao.getId());
        bundle.putString("campeonato", transmissao.getNomeCapeonado());
        bundle.putString("nome_mandante", transmissao.getTimeCasa().getNome());
        bundle.putString("placar_mandante", transmissao.getTimeCasa().getPlacar());
        bundle.putString("nome_visitante", transmissao.getVisitante().getNome());
        bundle.putString("placar_visitante", transmissao.getVisitante().getPlacar());
        bundle.putInt("mandante", transmissao.getTimeCasa().getId());
        bundle.putInt("visitante", transmissao.getVisitante().getId());

        Intent i = new Intent(context, PrincipalLanceLance.class) .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP).putExtras(bundle);
        // The request code comes from the match id, so FLAG_UPDATE_CURRENT only rewrites the
        // extras of the notification for the same match.
        PendingIntent pendingIntent = PendingIntent.getActivity(context, transmissao.getId().intValue(), i, PendingIntent.FLAG_UPDATE_CURRENT);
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
                .setVibrate(new long[]{100, 250, 100, 500});

        // Build Notification with Notification Manager
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // Posting under the match id means a later notification for the same match replaces the
        // earlier one, while different matches stay side by side. The long id is narrowed with
        // intValue, so ids beyond int range wrap.
        notificationManager.notify(transmissao.getId().intValue(), mBuilder.build());
    }

}
