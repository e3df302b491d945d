/*
 * Turns a goal broadcast into a notification that opens PrincipalLanceLance for that match. The
 * Serializable Transmissao extra supplies the score text, a Bundle of match data, and the match id
 * passed to the inherited notificacao method.
 */
package br.com.draledor.Notificacoes;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import br.com.draledor.Model.NotificacaoPadrao;
import br.com.draledor.Model.Transmissao;
import br.com.draledor.R;
import br.com.draledor.Regras.LogAppDao;
import br.com.draledor.Telas.LanceLance.PrincipalLanceLance;

public class NotificacaoGol extends NotificacaoPadrao {

    @Override
    public void onReceive(final Context context, Intent intent) {

        description = context.getString(R.string.canal_gol_descricao);

        Transmissao transmissao;
        Bundle bundle;

        // A broadcast without the Transmissao extra posts nothing; one with no extras at all
        // throws before the try.
        transmissao = (Transmissao) intent.getExtras().getSerializable("Transmissao");

        if(transmissao != null) {
            try {
                bundle = montaBundleNotificacaoGol(transmissao);

                // The text reads home name, home score, a dash, away score and away name, so a 2-1
                // match gives "Casa 2 - 1 Fora". The long match id is narrowed to int with
                // intValue.
                notificacao(context, bundle,
                        context.getString(R.string.gol_notificacao), context.getString(R.string.gol), transmissao.getTimeCasa().getNome() + " " +
                                transmissao.getTimeCasa().getPlacar() + " - " + transmissao.getVisitante().getPlacar() + " " + transmissao.getVisitante().getNome(),
                        transmissao.getId().intValue(), PrincipalLanceLance.class, description);

            } catch (Exception ex) {
                ex.printStackTrace();
                LogAppDao.getInstance().regitraLogErroApp(ex, context);
            }
        }

    }

    /**
     * Bundle keys are camelCase (idJogo, nomeMandante and so on), unlike the keys
     * NotificacaoNoticia sends to the same screen; telaChamou holds this class's fully qualified
     * name.
     */
    private Bundle montaBundleNotificacaoGol(Transmissao transmissao) {
        Bundle bundle;
        bundle = new Bundle();

        bundle.putLong("idJogo", transmissao.getId());
        bundle.putString("campeonato", transmissao.getNomeCapeonado());
        bundle.putString("nomeMandante", transmissao.getTimeCasa().getNome());
        bundle.putString("placarMandante", transmissao.getTimeCasa().getPlacar());
        bundle.putString("nomeVisitante", transmissao.getVisitante().getNome());
        bundle.putString("placarVisitante", transmissao.getVisitante().getPlacar());
        bundle.putInt("idMandante", transmissao.getTimeCasa().getId());
        bundle.putInt("idVisitante", transmissao.getVisitante().getId());
        bundle.putBoolean("isShowActionBar", true);
        bundle.putString("telaChamou", this.getClass().getName());
        bundle.putString("customId", transmissao.getCustomId());

        return bundle;
    }

}
