/*
 * Posts a fixed-text reminder notification that opens Principal3, but only when the broadcast
 * carries a non-null Notificacoes list.
 */
package br.com.draledor.Notificacoes;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import br.com.draledor.Model.NotificacaoPadrao;
import br.com.draledor.R;
import br.com.draledor.Regras.LogAppDao;
import br.com.draledor.Telas.Principal.Principal3;

import java.util.ArrayList;

public class NotificacaoGeral extends NotificacaoPadrao {

    @Override
    public void onReceive(final Context context, Intent intent) {
        Bundle bundle;
        description = "Informações gerais";

        // A null getExtras() throws here, outside the try, so that exception is not logged through
        // LogAppDao.
        ArrayList<Notificacao> notificacoes = (ArrayList<Notificacao>) intent.getExtras().getSerializable("Notificacoes");

        if(notificacoes != null) {
            try {
                // The Bundle stays empty, so Principal3 receives no extras from this notification.
                bundle = new Bundle();

                notificacao(context, bundle,
                        context.getString(R.string.app_name), "Notificação geral", "Hoje tem jogo do seu time favorito, Acompanhe a hora, e local de transmissão !!!", 1, Principal3.class, description);

            } catch (Exception ex) {
                ex.printStackTrace();
                LogAppDao.getInstance().regitraLogErroApp(ex, context);
            }
        }
    }
}
