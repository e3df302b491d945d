/*
 * A test screen whose four buttons each exercise one app facility: posting a sample goal
 * notification, recording a deliberately caused error through LogAppDao, creating a batch of
 * notification channels, and requesting a permission through FuncoesBo. onCreate sets the layout
 * and header first, then wires each button through a lazy getter that looks the view up once and
 * keeps it. The permission request's outcome returns through onRequestPermissionsResult, which
 * only logs when the first permission was granted.
 */
package br.com.draledor.Experiencias;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBar;

import br.com.draledor.Model.Clube;
import br.com.draledor.Model.NotificacaoPadrao;
import br.com.draledor.Model.Transmissao;
import br.com.draledor.R;
import br.com.draledor.Regras.FuncoesBo;
import br.com.draledor.Regras.LogAppDao;
import br.com.draledor.Telas.FormPadrao.FormPadrao;
import br.com.draledor.Telas.LanceLance.PrincipalLanceLance;

import java.util.Objects;

public class Experiencias extends FormPadrao {

    private Button botaoNotificacao;
    private Button botaoTestarLogErros;
    private Button botaoCriarCanalNotificacao;
    private Button botaoTestarPermissaoNotificacao;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_experiencias);
        ActionBar cabecalho = this.getSupportActionBar();
        // Fails fast with a NullPointerException if the theme gives no action bar, before the
        // header is configured.
        Objects.requireNonNull(cabecalho);
        this.getCabecalho(cabecalho, this.getString(R.string.experiencias), this.getResources());

        // Builds a fixed 1-1 match between two clubs and posts it as a goal notification whose
        // text reads "home score - score visitor" and whose tap opens PrincipalLanceLance with the
        // bundle from montaBundleNotificacaoGol.
        this.getBotaoNotificacao().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Transmissao transmissao = new Transmissao();
                Clube clubeCasa = new Clube();
                clubeCasa.setNome("Flamento");
                clubeCasa.setPlacar("1");
                Clube visitante = new Clube();
                visitante.setNome("Coritiba");
                visitante.setPlacar("1");
                transmissao.setTimeCasa(clubeCasa);
                transmissao.setVisitante(visitante);
                // The long id also becomes the notification id through intValue, which keeps only
                // its low 32 bits.
                transmissao.setId(1111111111111111111l);
                try {
                    NotificacaoPadrao notificacaoPadrao = new NotificacaoPadrao();
                    notificacaoPadrao.notificacao(Experiencias.this.getApplicationContext(),
                            Experiencias.this.montaBundleNotificacaoGol(transmissao),

                            Experiencias.this.getApplicationContext().getString(R.string.gol_notificacao),
                            Experiencias.this.getApplicationContext().getString(R.string.gol),


                            transmissao.getTimeCasa().getNome() + " " + transmissao.getTimeCasa().getPlacar() + " - " + transmissao.getVisitante().getPlacar() + " " + transmissao.getVisitante().getNome(),
                            transmissao.getId().intValue(),
                            PrincipalLanceLance.class,
                            "");
                } catch (Exception e) {
                    // An Exception while building or posting is printed and also stored through
                    // LogAppDao instead of propagating.
                    e.printStackTrace();
                    LogAppDao.getInstance().regitraLogErroApp(e, Experiencias.this.getApplicationContext());
                }
            }
        });

        this.getBotaoTestarLogErros().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Provoca um NullPointerException para testar o registro de erros
                String erro = null;
                try {
                    // The catch receives the NullPointerException and hands it to LogAppDao, the
                    // same logging path the notification button uses.
                    byte[] bytes = erro.getBytes();
                } catch (Exception e) {
                    LogAppDao.getInstance().regitraLogErroApp(e, Experiencias.this.getApplicationContext());
                }

            }
        });

        this.getBotaoCriarCanalNotificacao().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The bound is inclusive, so 51 channels with ids "0" to "50" are requested.
                for (int ind = 0; ind <= 50; ind++) {
                    Experiencias.this.createNotificationChannel(Experiencias.this.getApplicationContext(), "" + ind);
                }
            }
        });

        this.getBotaoTestarPermissaoNotificacao().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Hands the activity and a code array to FuncoesBo; the answer arrives in
                // onRequestPermissionsResult.
                FuncoesBo.getInstance().checkPermissions(Experiencias.this, new int[] {28});
            }
        });
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // An empty results array, as when the request is interrupted, skips the log; only the
        // first result is checked.
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED      ){
            Log.i("PASSOU_AQUI","PASSOU_AQUI");
        }
    }

    /**
     * Looks the button up on first call and caches it; a call before setContentView finds nothing,
     * leaves the field null, and the lookup is retried next time.
     */
    public Button getBotaoNotificacao() {
        if (botaoNotificacao == null) {
            botaoNotificacao = (Button) this.findViewById(R.id.botaoNotificaocao);
        }
        return botaoNotificacao;
    }

    public void setBotaoNotificacao(Button botaoNotificacao) {
        this.botaoNotificacao = botaoNotificacao;
    }

    public Button getBotaoTestarLogErros() {
        if (this.botaoTestarLogErros == null) {
            botaoTestarLogErros = (Button) this.findViewById(R.id.botaoTestarLogerros);
        }
        return botaoTestarLogErros;
    }

    public void setBotaoTestarLogErros(Button botaoTestarErros) {
        this.botaoTestarLogErros = botaoTestarErros;
    }

    public Button getBotaoCriarCanalNotificacao() {
        if (botaoCriarCanalNotificacao == null) {
            this.botaoCriarCanalNotificacao = this.findViewById(R.id.botaoCriarCanalNotificacao);
        }
        return botaoCriarCanalNotificacao;
    }

    public void setBotaoCriarCanalNotificacao(Button botaoCriarCanalNotificacao) {
        this.botaoCriarCanalNotificacao = botaoCriarCanalNotificacao;
    }

    /**
     * Packs the match into the extras the notification carries: ids, championship, names and
     * scores of both clubs, this screen's class name and the custom id; isShowActionBar is always
     * true here.
     */
    private Bundle montaBundleNotificacaoGol(Transmissao transmissao) {
        Bundle bundle = new Bundle();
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

    /**
     * Creates a high-importance goal channel with the given id on Android 8.0 (API 26) and later
     * and returns its id, or an empty string on older versions where no channel is made.
     */
    private String createNotificationChannel(Context context, String numCanal) {
        String idCanal = "";
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            CharSequence name = context.getString(R.string.gol);
            String description = context.getString(R.string.canal_gol_descricao);
            int importance = NotificationManager.IMPORTANCE_HIGH;
            NotificationChannel channel = new NotificationChannel(numCanal, name, importance);
            channel.setDescription(description);
            NotificationManager notificationManager = (NotificationManager) context.getSystemService(NotificationManager.class);
            // Once more than 10 channels exist, all notifications the app has posted are cancelled
            // before the new channel is added; the channels themselves stay.
            if (notificationManager != null && notificationManager.getNotificationChannels().size() > 10) {
                notificationManager.cancelAll();
            }
            notificationManager.createNotificationChannel(channel);
            idCanal = channel.getId();
        }

        return idCanal;
    }

    /**
     * Same lazy lookup as the other button getters.
     */
    public Button getBotaoTestarPermissaoNotificacao() {
        if (botaoTestarPermissaoNotificacao == null) {
            botaoTestarPermissaoNotificacao = (Button) this.findViewById(R.id.botaoTestarPermissaoNotificacao);
        }
        return botaoTestarPermissaoNotificacao;
    }
}
