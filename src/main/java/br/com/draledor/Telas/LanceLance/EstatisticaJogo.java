/*
 * Shows one match's score and side-by-side home and away statistics, plus the head-to-head record,
 * venue, referee, votes and attendance, and lets the user reload them. Both constructors read a
 * JSON bundle holding the statistics, the match and the event id. onCreateView inflates the layout
 * once, caches its widgets in ViewHolder and calls preecherEstatisticas. The floating button calls
 * atualizadados, which fetches four event resources off the UI thread, rebuilds Estatisticas
 * through TransmissaoBo and redraws through the same fill method. The estatisticas field, the
 * inflated view and the progress dialog are shared by these steps, so onCreateView must fill the
 * holder before any fill or refresh runs.
 */
package br.com.draledor.Telas.LanceLance;

import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import br.com.draledor.Model.Estatisticas;
import br.com.draledor.Model.Jogo;
import br.com.draledor.Padroes.FragmentPadrao;
import br.com.draledor.R;
import br.com.draledor.Regras.FuncoesBo;
import br.com.draledor.Regras.LogAppDao;
import br.com.draledor.Regras.TransmissaoBo;

import com.github.clans.fab.FloatingActionButton;
import com.google.gson.Gson;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements View.OnClickListener so the fragment itself handles the floating button's clicks,
 * which start a refresh.
 */
public class EstatisticaJogo extends FragmentPadrao implements View.OnClickListener {

    /**
     * Inflated root, kept across onCreateView calls so the layout is inflated only once per
     * fragment instance; the refresh path also passes it to preecherEstatisticas.
     */
    private View view;
    /**
     * Loading dialog created in onPreExecute and dismissed in onPostExecute; it is a field so both
     * callbacks of the background task reach the same instance.
     */
    private ProgressDialog progressDialog;
    /**
     * Current statistics. The constructor first fills it from the bundle, and each successful
     * refresh replaces it from the background thread. A failed refresh leaves the previous value,
     * which is then drawn again.
     */
    private Estatisticas estatisticas = new Estatisticas();
    /**
     * Single holder for the lookups; its widget fields stay null until onCreateView runs, and
     * every fill or refresh depends on them.
     */
    private final ViewHolder mViewHolder = new ViewHolder();
    /**
     * Match data (team names, regular and penalty scores) read once at construction; a refresh
     * never replaces it, so only the statistics change on reload.
     */
    private final Jogo jogo;
    /**
     * Event id that atualizadados appends to each remote path; it comes from the bundle's "idJogo"
     * key.
     */
    private String idJogo;

    /**
     * No-argument constructor; it takes its data from carregaUltimosDadosActivity for this class
     * instead of a passed object.
     */
    public EstatisticaJogo() throws JSONException {
        super();
        // The three keys read below, "estatisticas", "jogo" and "idJogo", must exist, because
        // JSONObject.getString throws JSONException for a missing key and the constructor rethrows
        // it.
        dados = carregaUltimosDadosActivity(getClass());
        // The statistics and the match are stored in the bundle as JSON text, so each is read as a
        // string and then parsed by Gson into its model class.
        estatisticas = new Gson().fromJson(dados.getString("estatisticas"), Estatisticas.class);
        jogo = new Gson().fromJson(dados.getString("jogo"), Jogo.class);
        idJogo = dados.getString("idJogo");
    }

    /**
     * Classe em fraqmento.
     */
    public EstatisticaJogo(JSONObject jsonObject) throws JSONException {
        // Same parsing as the no-argument constructor, but the caller's object takes priority.
        super();
        // A null argument falls back to carregaUltimosDadosActivity, so passing null behaves like
        // the no-argument constructor.
        dados = jsonObject == null ? carregaUltimosDadosActivity(getClass()) : jsonObject;
        estatisticas = new Gson().fromJson(dados.getString("estatisticas"), Estatisticas.class);
        jogo = new Gson().fromJson(dados.getString("jogo"), Jogo.class);
        idJogo = dados.getString("idJogo");
    }

    /**
     * Returns the cached view on later calls, so widget lookup and the first fill run only on the
     * first call. Any exception while building swaps in the error view that LogAppDao provides.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        try {
            // Only a null view triggers inflation, lookups and the first fill. A second call
            // returns the same view with whatever the last fill or refresh put there.
            if (view == null) {
                // attachToRoot is false because the fragment framework attaches the returned view
                // to the container itself.
                view = inflater.inflate(R.layout.activity_estatisticas, container, false);
                mViewHolder.nomeTimeMandante = (TextView) view.findViewById(R.id.nomeTimeMandante);
                mViewHolder.nomeTimeVisitante = (TextView) view.findViewById(R.id.nomeTimeVisitante);
                mViewHolder.golsTimeMandante = (TextView) view.findViewById(R.id.golsTimeMandante);
                mViewHolder.golsTimeVisitante = (TextView) view.findViewById(R.id.golsTimeVisitante);
                // The floating button is the only clickable widget wired here; its listener is
                // this fragment, whose onClick starts a refresh.
                mViewHolder.floatingActionButton = (FloatingActionButton) view.findViewById(R.id.fab);
                mViewHolder.floatingActionButton.setOnClickListener(this);
                mViewHolder.txtPercentualPosseBolaMandante = (TextView) view.findViewById(R.id.txtPercentualPosseBolaMandante);
                mViewHolder.txtPercentualPosseBolaVisitante = (TextView) view.findViewById(R.id.txtPercentualPosseBolaVisitante);
                mViewHolder.txtPosseBola = (TextView) view.findViewById(R.id.txtPosseBola);
                mViewHolder.txtTotalChutesMandante = (TextView) view.findViewById(R.id.txtTotalChutesMandante);
                mViewHolder.txtTotalChutesVisitante = (TextView) view.findViewById(R.id.txtTotalChutesVisitante);
                mViewHolder.txtTotalChutes = (TextView) view.findViewById(R.id.txtTotalChutes);
                mViewHolder.txtChutesNoGolMandante = (TextView) view.findViewById(R.id.txtChutesNoGolMandante);
                mViewHolder.txtChutesNoGolVisitante = (TextView) view.findViewById(R.id.txtChutesNoGolVisitante);
                mViewHolder.txtChutesNoGol = (TextView) view.findViewById(R.id.txtChutesNoGol);
                mViewHolder.txtChutesParaForaGolMandante = (TextView) view.findViewById(R.id.txtChutesParaForaGolMandante);
                mViewHolder.txtChutesParaForaGolVisitante = (TextView) view.findViewById(R.id.txtChutesParaForaGolVisitante);
                mViewHolder.txtChutesParaForaGol = (TextView) view.findViewById(R.id.txtChutesParaForaGol);
                mViewHolder.txtChutesBloqueadosMandante = (TextView) view.findViewById(R.id.txtChutesBloqueadosMandante);
                mViewHolder.txtChutesBloqueadosVisitante = (TextView) view.findViewById(R.id.txtChutesBloqueadosVisitante);
                mViewHolder.txtChutesBloqueados = (TextView) view.findViewById(R.id.txtChutesBloqueados);
                mViewHolder.txtChutesDentroDaAreaMandante = (TextView) view.findViewById(R.id.txtChutesDentroDaAreaMandante);
                mViewHolder.txtChutesDentroDaAreaVisitante = (TextView) view.findViewById(R.id.txtChutesDentroDaAreaVisitante);
                mViewHolder.txtChutesDentroDaArea = (TextView) view.findViewById(R.id.txtChutesDentroDaArea);
                mViewHolder.txtChutesDeForaDaAreaMandante = (TextView) view.findViewById(R.id.txtChutesDeForaDaAreaMandante);
                mViewHolder.txtChutesDeForaDaAreaVisitante = (TextView) view.findViewById(R.id.txtChutesDeForaDaAreaVisitante);
                mViewHolder.txtChutesDeForaDaArea = (TextView) view.findViewById(R.id.txtChutesDeForaDaArea);
                mViewHolder.txtDefesasGoleiroMandante = (TextView) view.findViewById(R.id.txtDefesasGoleiroMandante);
                mViewHolder.txtDefesasGoleiroVisitante = (TextView) view.findViewById(R.id.txtDefesasGoleiroVisitante);
                mViewHolder.txtDefesasGoleiro = (TextView) view.findViewById(R.id.txtDefesasGoleiro);
                mViewHolder.txtEscanteiosMandante = (TextView) view.findViewById(R.id.txtEscanteiosMandante);
                mViewHolder.txtEscanteiosVisitante = (TextView) view.findViewById(R.id.txtEscanteiosVisitante);
                mViewHolder.txtEscanteios = (TextView) view.findViewById(R.id.txtEscanteios);
                mViewHolder.txtPassesMandante = (TextView) view.findViewById(R.id.txtPassesMandante);
                mViewHolder.txtPassesVisitante = (TextView) view.findViewById(R.id.txtPassesVisitante);
                mViewHolder.txtPasses = (TextView) view.findViewById(R.id.txtPasses);
                mViewHolder.txtPassesCertosMandante = (TextView) view.findViewById(R.id.txtPassesCertosMandante);
                mViewHolder.txtPassesCertosVisitante = (TextView) view.findViewById(R.id.txtPassesCertosVisitante);
                mViewHolder.txtPassesCertos = (TextView) view.findViewById(R.id.txtPassesCertos);
                mViewHolder.txtImpedimentosMandante = (TextView) view.findViewById(R.id.txtImpedimentosMandante);
                mViewHolder.txtImpedimentosVisitante = (TextView) view.findViewById(R.id.txtImpedimentosVisitante);
                mViewHolder.txtImpedimentos = (TextView) view.findViewById(R.id.txtImpedimentos);
                mViewHolder.txtQtdFaltasMandante = (TextView) view.findViewById(R.id.txtQtdFaltasMandante);
                mViewHolder.txtQtdFaltasVisitante = (TextView) view.findViewById(R.id.txtQtdFaltasVisitante);
                mViewHolder.txtFaltas = (TextView) view.findViewById(R.id.txtFaltas);
                mViewHolder.txtCartoesAmarelosMandante = (TextView) view.findViewById(R.id.txtCartoesAmarelosMandante);
                mViewHolder.txtCartoesAmarelosVisitante = (TextView) view.findViewById(R.id.txtCartoesAmarelosVisitante);
                mViewHolder.txtCartoesAmarelos = (TextView) view.findViewById(R.id.txtCartoesAmarelos);
                mViewHolder.txtCartoesVermelhosMandante = (TextView) view.findViewById(R.id.txtCartoesVermelhosMandante);
                mViewHolder.txtCartoesVermelhoVisitante = (TextView) view.findViewById(R.id.txtCartoesVermelhoVisitante);
                mViewHolder.txtCartoesVermelho = (TextView) view.findViewById(R.id.txtCartoesVermelho);
                mViewHolder.txtQtdDuelosGanhosMandante = (TextView) view.findViewById(R.id.txtQtdDuelosGanhosMandante);
                mViewHolder.txtQtdDuelosGanhosVisitante = (TextView) view.findViewById(R.id.txtQtdDuelosGanhosVisitante);
                mViewHolder.txtDuelosGanhos = (TextView) view.findViewById(R.id.txtDuelosGanhos);
                mViewHolder.txtQtdDisputasAeriaVencidasMandante = (TextView) view.findViewById(R.id.txtQtdDisputasAeriaVencidasMandante);
                mViewHolder.txtQtdDisputasAeriaVencidasVisitante = (TextView) view.findViewById(R.id.txtQtdDisputasAeriaVencidasVisitante);
                mViewHolder.txtQtdDisputasAeriaVencidas = (TextView) view.findViewById(R.id.txtQtdDisputasAeriaVencidas);
                mViewHolder.txtQtdDesarmesMandante = (TextView) view.findViewById(R.id.txtQtdDesarmesMandante);
                mViewHolder.txtQtdDesarmesVisitante = (TextView) view.findViewById(R.id.txtQtdDesarmesVisitante);
                mViewHolder.txtQtdDesarmes = (TextView) view.findViewById(R.id.txtQtdDesarmes);
                mViewHolder.txtQtdInterceptacoesMandante = (TextView) view.findViewById(R.id.txtQtdInterceptacoesMandante);
                mViewHolder.txtQtdInterceptacoesVisitante = (TextView) view.findViewById(R.id.txtQtdInterceptacoesVisitante);
                mViewHolder.txtQtdInterceptacoes = (TextView) view.findViewById(R.id.txtQtdInterceptacoes);
                mViewHolder.txtQtdCortesMandante = (TextView) view.findViewById(R.id.txtQtdCortesMandante);
                mViewHolder.txtQtdCortesVisitante = (TextView) view.findViewById(R.id.txtQtdCortesVisitante);
                mViewHolder.txtQtdCortes = (TextView) view.findViewById(R.id.txtQtdCortes);
                mViewHolder.txtDrible = (TextView) view.findViewById(R.id.txtDrible);
                mViewHolder.txtQtdDribleMandante = (TextView) view.findViewById(R.id.txtQtdDribleMandante);
                mViewHolder.txtQtdDribleVisitante = (TextView) view.findViewById(R.id.txtQtdDribleVisitante);
                mViewHolder.txtQtdContraAtaqueMandante = (TextView) view.findViewById(R.id.txtQtdContraAtaqueMandante);
                mViewHolder.txtQtdContraAtaqueVisitante = (TextView) view.findViewById(R.id.txtQtdContraAtaqueVisitante);
                mViewHolder.txtContraAtaque = (TextView) view.findViewById(R.id.txtContraAtaque);
                mViewHolder.txtQtdGrandesChancesMandante = (TextView) view.findViewById(R.id.txtQtdGrandesChancesMandante);
                mViewHolder.txtQtdGrandesChancesVisitante = (TextView) view.findViewById(R.id.txtQtdGrandesChancesVisitante);
                mViewHolder.txtGrandesChances = (TextView) view.findViewById(R.id.txtGrandesChances);
                mViewHolder.txtQtdCruzamentoMandante = (TextView) view.findViewById(R.id.txtQtdCruzamentoMandante);
                mViewHolder.txtQtdCruzamentoVisitante = (TextView) view.findViewById(R.id.txtQtdCruzamentoVisitante);
                mViewHolder.txtCruzamento = (TextView) view.findViewById(R.id.txtCruzamento);
                mViewHolder.txtQtdBolasLongasMandante = (TextView) view.findViewById(R.id.txtQtdBolasLongasMandante);
                mViewHolder.txtQtdBolasLongasVisitante = (TextView) view.findViewById(R.id.txtQtdBolasLongasVisitante);
                mViewHolder.txtBolasLongas = (TextView) view.findViewById(R.id.txtBolasLongas);
                // textView18 is grouped with the statistics rows: preecherEstatisticas hides it
                // and shows it along with them.
                mViewHolder.textView18 = (TextView) view.findViewById(R.id.textView18);
                mViewHolder.txtEmpatesConfronto = (TextView) view.findViewById(R.id.txtEmpatesConfronto);
                mViewHolder.txtVitoriasMandante = (TextView) view.findViewById(R.id.txtVitoriasMandante);
                mViewHolder.txtVitoriasVisitante = (TextView) view.findViewById(R.id.txtVitoriasVisitante);
                mViewHolder.txtEstadio = (TextView) view.findViewById(R.id.txtEstadio);
                mViewHolder.txtCapacidadeEstadio = (TextView) view.findViewById(R.id.txtCapacidadeEstadio);
                mViewHolder.capacidadeEstadio = (TextView) view.findViewById(R.id.capacidadeEstadio);
                mViewHolder.txtCidade = (TextView) view.findViewById(R.id.txtCidade);
                mViewHolder.txtVitoriasVisitante = (TextView) view.findViewById(R.id.txtVitoriasVisitante);
                mViewHolder.txtArbitro = (TextView) view.findViewById(R.id.txtArbitro);
                mViewHolder.txtArbitroPartida = (TextView) view.findViewById(R.id.txtArbitroPartida);
                mViewHolder.txtQuemVaiGanharMandante = (TextView) view.findViewById(R.id.txtQuemVaiGanharMandante);
                mViewHolder.txtQuemVaiGanharEmpate = (TextView) view.findViewById(R.id.txtQuemVaiGanharEmpate);
                mViewHolder.txtQuemVaiGanharVisitante = (TextView) view.findViewById(R.id.txtQuemVaiGanharVisitante);
                mViewHolder.txtQtdPublico = (TextView) view.findViewById(R.id.txtQtdPublico);
                mViewHolder.txtPublico = (TextView) view.findViewById(R.id.txtPublico);
                // The first fill runs only after every holder field above is assigned, because
                // preecherEstatisticas dereferences them without null checks.
                preecherEstatisticas(view, jogo, estatisticas);
            }

        } catch (Exception e) {
            // Any failure in inflation, lookup or the first fill ends here, including a
            // NumberFormatException from a non-numeric penalty score.
            e.printStackTrace();
            // The error view goes back instead of the partly built layout. The view field may
            // already be set at this point, so a later call can return that layout without filling
            // it again.
            return LogAppDao.getInstance().getLogAppError(inflater, container, e, getContext());
        }

        // Reached both on the first build and on every later call, which gets the cached view as
        // it is.
        return view;
    }

    /*
       Método que realiza o carregamento das estatísticas do confronto.
    */
    private void preecherEstatisticas(View view, Jogo jogo, Estatisticas estatisticas) {
        //Carrega informações gerais.
        mViewHolder.nomeTimeMandante.setText(jogo.getEquipe_mandante());
        // The team names come from the match, not from the statistics, so they show even when no
        // statistics arrived. After all sections, any non-null score in
        // PrincipalLanceLance.placarMandande or placarVisitante replaces the score text set here.
        mViewHolder.nomeTimeVisitante.setText(jogo.getEquipe_visitante());
        // Penalty mode turns on when either side's penalty score parses above zero, and the home
        // text then opens a bracket after the goals. Example: goals 2 to 2, penalties 4 to 3 give
        // "2 (4" here. Both penalty values must parse as integers, or parseInt throws.
        mViewHolder.golsTimeMandante.setText(Integer.parseInt(jogo.getPlacarPenaltiMandante()) > 0 ||
                Integer.parseInt(jogo.getPlacarPenaltiVisitante()) > 0 ? jogo.getPlacarMandante() + " (" + jogo.getPlacarPenaltiMandante() : jogo.getPlacarMandante());
        // Same condition as the home side, with the bracket closed before the away goals.
        // Continuing the example, this gives "3) 2", so the two fields read "2 (4" and "3) 2" side
        // by side. With no penalties both show plain goals.
        mViewHolder.golsTimeVisitante.setText(Integer.parseInt(jogo.getPlacarPenaltiMandante()) > 0 ||
                Integer.parseInt(jogo.getPlacarPenaltiVisitante()) > 0 ? jogo.getPlacarPenaltiVisitante() + ") " + jogo.getPlacarVisitante() : jogo.getPlacarVisitante());

        //Carrega estatísticas gerais.
        if (estatisticas == null || estatisticas.getMandante() == null || estatisticas.getVisitante() == null) {
            // Hidden when the object is null or either team's side is missing, because each row
            // needs both sides. Each block hides one row's home value, away value and label. GONE
            // also removes the space they take in the layout.
            mViewHolder.txtPercentualPosseBolaMandante.setVisibility(View.GONE);
            mViewHolder.txtPercentualPosseBolaVisitante.setVisibility(View.GONE);
            mViewHolder.txtPosseBola.setVisibility(View.GONE);

            mViewHolder.txtTotalChutesMandante.setVisibility(View.GONE);
            mViewHolder.txtTotalChutesVisitante.setVisibility(View.GONE);
            mViewHolder.txtTotalChutes.setVisibility(View.GONE);

            mViewHolder.txtChutesNoGolMandante.setVisibility(View.GONE);
            mViewHolder.txtChutesNoGolVisitante.setVisibility(View.GONE);
            mViewHolder.txtChutesNoGol.setVisibility(View.GONE);

            mViewHolder.txtChutesParaForaGolMandante.setVisibility(View.GONE);
            mViewHolder.txtChutesParaForaGolVisitante.setVisibility(View.GONE);
            mViewHolder.txtChutesParaForaGol.setVisibility(View.GONE);

            mViewHolder.txtChutesBloqueadosMandante.setVisibility(View.GONE);
            mViewHolder.txtChutesBloqueadosVisitante.setVisibility(View.GONE);
            mViewHolder.txtChutesBloqueados.setVisibility(View.GONE);

            mViewHolder.txtChutesDentroDaAreaMandante.setVisibility(View.GONE);
            mViewHolder.txtChutesDentroDaAreaVisitante.setVisibility(View.GONE);
            mViewHolder.txtChutesDentroDaArea.setVisibility(View.GONE);

            mViewHolder.txtChutesDeForaDaAreaMandante.setVisibility(View.GONE);
            mViewHolder.txtChutesDeForaDaAreaVisitante.setVisibility(View.GONE);
            mViewHolder.txtChutesDeForaDaArea.setVisibility(View.GONE);

            mViewHolder.txtDefesasGoleiroMandante.setVisibility(View.GONE);
            mViewHolder.txtDefesasGoleiroVisitante.setVisibility(View.GONE);
            mViewHolder.txtDefesasGoleiro.setVisibility(View.GONE);

            mViewHolder.txtEscanteiosMandante.setVisibility(View.GONE);
            mViewHolder.txtEscanteiosVisitante.setVisibility(View.GONE);
            mViewHolder.txtEscanteios.setVisibility(View.GONE);

            mViewHolder.txtPassesMandante.setVisibility(View.GONE);
            mViewHolder.txtPassesVisitante.setVisibility(View.GONE);
            mViewHolder.txtPasses.setVisibility(View.GONE);

            mViewHolder.txtPassesCertosMandante.setVisibility(View.GONE);
            mViewHolder.txtPassesCertosVisitante.setVisibility(View.GONE);
            mViewHolder.txtPassesCertos.setVisibility(View.GONE);

            mViewHolder.txtImpedimentosMandante.setVisibility(View.GONE);
            mViewHolder.txtImpedimentosVisitante.setVisibility(View.GONE);
            mViewHolder.txtImpedimentos.setVisibility(View.GONE);

            mViewHolder.txtQtdFaltasMandante.setVisibility(View.GONE);
            mViewHolder.txtQtdFaltasVisitante.setVisibility(View.GONE);
            mViewHolder.txtFaltas.setVisibility(View.GONE);

            mViewHolder.txtCartoesAmarelosMandante.setVisibility(View.GONE);
            mViewHolder.txtCartoesAmarelosVisitante.setVisibility(View.GONE);
            mViewHolder.txtCartoesAmarelos.setVisibility(View.GONE);

            mViewHolder.txtCartoesVermelhosMandante.setVisibility(View.GONE);
            mViewHolder.txtCartoesVermelhoVisitante.setVisibility(View.GONE);
            mViewHolder.txtCartoesVermelho.setVisibility(View.GONE);

            mViewHolder.txtQtdDuelosGanhosMandante.setVisibility(View.GONE);
            mViewHolder.txtQtdDuelosGanhosVisitante.setVisibility(View.GONE);
            mViewHolder.txtDuelosGanhos.setVisibility(View.GONE);

            mViewHolder.txtQtdDisputasAeriaVencidasMandante.setVisibility(View.GONE);
            mViewHolder.txtQtdDisputasAeriaVencidasVisitante.setVisibility(View.GONE);
            mViewHolder.txtQtdDisputasAeriaVencidas.setVisibility(View.GONE);

            mViewHolder.txtQtdDesarmesMandante.setVisibility(View.GONE);
            mViewHolder.txtQtdDesarmesVisitante.setVisibility(View.GONE);
            mViewHolder.txtQtdDesarmes.setVisibility(View.GONE);

            mViewHolder.txtQtdInterceptacoesMandante.setVisibility(View.GONE);
            mViewHolder.txtQtdInterceptacoesVisitante.setVisibility(View.GONE);
            mViewHolder.txtQtdInterceptacoes.setVisibility(View.GONE);

            mViewHolder.txtQtdCortesMandante.setVisibility(View.GONE);
            mViewHolder.txtQtdCortesVisitante.setVisibility(View.GONE);
            mViewHolder.txtQtdCortes.setVisibility(View.GONE);

            // The dribble row lists its label first, unlike the other rows, but all three views
            // are still hidden together.
            mViewHolder.txtDrible.setVisibility(View.GONE);
            mViewHolder.txtQtdDribleMandante.setVisibility(View.GONE);
            mViewHolder.txtQtdDribleVisitante.setVisibility(View.GONE);

            mViewHolder.txtQtdContraAtaqueMandante.setVisibility(View.GONE);
            mViewHolder.txtQtdContraAtaqueVisitante.setVisibility(View.GONE);
            mViewHolder.txtContraAtaque.setVisibility(View.GONE);

            mViewHolder.txtQtdGrandesChancesMandante.setVisibility(View.GONE);
            mViewHolder.txtQtdGrandesChancesVisitante.setVisibility(View.GONE);
            mViewHolder.txtGrandesChances.setVisibility(View.GONE);

            mViewHolder.txtQtdCruzamentoMandante.setVisibility(View.GONE);
            mViewHolder.txtQtdCruzamentoVisitante.setVisibility(View.GONE);
            mViewHolder.txtCruzamento.setVisibility(View.GONE);

            mViewHolder.txtQtdBolasLongasMandante.setVisibility(View.GONE);
            mViewHolder.txtQtdBolasLongasVisitante.setVisibility(View.GONE);
            mViewHolder.txtBolasLongas.setVisibility(View.GONE);

            // textView18 is hidden with the rows; the else branch shows it again, so a later
            // refresh with full data restores it.
            mViewHolder.textView18.setVisibility(View.GONE);
        } else {
            // The rows must be made visible again first, because an earlier fill with missing data
            // may have set them to GONE. The list has to name the same views as the hiding branch
            // above, or some rows stay hidden after a good refresh.
            setVisibilidade(View.VISIBLE, mViewHolder.txtPercentualPosseBolaMandante, mViewHolder.txtPercentualPosseBolaVisitante, mViewHolder.txtPosseBola,
                    mViewHolder.txtTotalChutesMandante, mViewHolder.txtTotalChutesVisitante, mViewHolder.txtTotalChutes,
                    mViewHolder.txtChutesNoGolMandante, mViewHolder.txtChutesNoGolVisitante, mViewHolder.txtChutesNoGol,
                    mViewHolder.txtChutesParaForaGolMandante, mViewHolder.txtChutesParaForaGolVisitante, mViewHolder.txtChutesParaForaGol,
                    mViewHolder.txtChutesBloqueadosMandante, mViewHolder.txtChutesBloqueadosVisitante, mViewHolder.txtChutesBloqueados,
                    mViewHolder.txtChutesDentroDaAreaMandante, mViewHolder.txtChutesDentroDaAreaVisitante, mViewHolder.txtChutesDentroDaArea,
                    mViewHolder.txtChutesDeForaDaAreaMandante, mViewHolder.txtChutesDeForaDaAreaVisitante, mViewHolder.txtChutesDeForaDaArea,
                    mViewHolder.txtDefesasGoleiroMandante, mViewHolder.txtDefesasGoleiroVisitante, mViewHolder.txtDefesasGoleiro,
                    mViewHolder.txtEscanteiosMandante, mViewHolder.txtEscanteiosVisitante, mViewHolder.txtEscanteios,
                    mViewHolder.txtPassesMandante, mViewHolder.txtPassesVisitante, mViewHolder.txtPasses,
                    mViewHolder.txtPassesCertosMandante, mViewHolder.txtPassesCertosVisitante, mViewHolder.txtPassesCertos,
                    mViewHolder.txtImpedimentosMandante, mViewHolder.txtImpedimentosVisitante, mViewHolder.txtImpedimentos,
                    mViewHolder.txtQtdFaltasMandante, mViewHolder.txtQtdFaltasVisitante, mViewHolder.txtFaltas,
                    mViewHolder.txtCartoesAmarelosMandante, mViewHolder.txtCartoesAmarelosVisitante, mViewHolder.txtCartoesAmarelos,
                    mViewHolder.txtCartoesVermelhosMandante, mViewHolder.txtCartoesVermelhoVisitante, mViewHolder.txtCartoesVermelho,
                    mViewHolder.txtQtdDuelosGanhosMandante, mViewHolder.txtQtdDuelosGanhosVisitante, mViewHolder.txtDuelosGanhos,
                    mViewHolder.txtQtdDisputasAeriaVencidasMandante, mViewHolder.txtQtdDisputasAeriaVencidasVisitante, mViewHolder.txtQtdDisputasAeriaVencidas,
                    mViewHolder.txtQtdDesarmesMandante, mViewHolder.txtQtdDesarmesVisitante, mViewHolder.txtQtdDesarmes,
                    mViewHolder.txtQtdInterceptacoesMandante, mViewHolder.txtQtdInterceptacoesVisitante, mViewHolder.txtQtdInterceptacoes,
                    mViewHolder.txtQtdCortesMandante, mViewHolder.txtQtdCortesVisitante, mViewHolder.txtQtdCortes,
                    mViewHolder.txtDrible, mViewHolder.txtQtdDribleMandante, mViewHolder.txtQtdDribleVisitante,
                    mViewHolder.txtQtdContraAtaqueMandante, mViewHolder.txtQtdContraAtaqueVisitante, mViewHolder.txtContraAtaque,
                    mViewHolder.txtQtdGrandesChancesMandante, mViewHolder.txtQtdGrandesChancesVisitante, mViewHolder.txtGrandesChances,
                    mViewHolder.txtQtdCruzamentoMandante, mViewHolder.txtQtdCruzamentoVisitante, mViewHolder.txtCruzamento,
                    mViewHolder.txtQtdBolasLongasMandante, mViewHolder.txtQtdBolasLongasVisitante, mViewHolder.txtBolasLongas,
                    mViewHolder.textView18);
            // Each row takes its home value from getMandante() and its away value from
            // getVisitante(). The labels keep their layout text and are only toggled for
            // visibility.
            mViewHolder.txtPercentualPosseBolaMandante.setText(estatisticas.getMandante().getPosseBola());
            mViewHolder.txtPercentualPosseBolaVisitante.setText(estatisticas.getVisitante().getPosseBola());

            mViewHolder.txtTotalChutesMandante.setText(estatisticas.getMandante().getTotalChutes());
            mViewHolder.txtTotalChutesVisitante.setText(estatisticas.getVisitante().getTotalChutes());

            mViewHolder.txtChutesNoGolMandante.setText(estatisticas.getMandante().getChutesGol());
            mViewHolder.txtChutesNoGolVisitante.setText(estatisticas.getVisitante().getChutesGol());

            mViewHolder.txtChutesParaForaGolMandante.setText(estatisticas.getMandante().getChutesFora());
            mViewHolder.txtChutesParaForaGolVisitante.setText(estatisticas.getVisitante().getChutesFora());

            mViewHolder.txtChutesBloqueadosMandante.setText(estatisticas.getMandante().getChutesBloqueados());
            mViewHolder.txtChutesBloqueadosVisitante.setText(estatisticas.getVisitante().getChutesBloqueados());

            mViewHolder.txtChutesDentroDaAreaMandante.setText(estatisticas.getMandante().getChutesDentroArea());
            mViewHolder.txtChutesDentroDaAreaVisitante.setText(estatisticas.getVisitante().getChutesDentroArea());

            mViewHolder.txtChutesDeForaDaAreaMandante.setText(estatisticas.getMandante().getChutesForaArea());
            mViewHolder.txtChutesDeForaDaAreaVisitante.setText(estatisticas.getVisitante().getChutesForaArea());

            mViewHolder.txtDefesasGoleiroMandante.setText(estatisticas.getMandante().getDefesaGoleiro());
            mViewHolder.txtDefesasGoleiroVisitante.setText(estatisticas.getVisitante().getDefesaGoleiro());

            mViewHolder.txtEscanteiosMandante.setText(estatisticas.getMandante().getEscanteios());
            mViewHolder.txtEscanteiosVisitante.setText(estatisticas.getVisitante().getEscanteios());

            mViewHolder.txtPassesMandante.setText(estatisticas.getMandante().getPasses());
            mViewHolder.txtPassesVisitante.setText(estatisticas.getVisitante().getPasses());

            mViewHolder.txtPassesCertosMandante.setText(estatisticas.getMandante().getPassesCertos());
            mViewHolder.txtPassesCertosVisitante.setText(estatisticas.getVisitante().getPassesCertos());

            mViewHolder.txtImpedimentosMandante.setText(estatisticas.getMandante().getImpedimento());
            mViewHolder.txtImpedimentosVisitante.setText(estatisticas.getVisitante().getImpedimento());

            mViewHolder.txtQtdFaltasMandante.setText(estatisticas.getMandante().getFaltas());
            mViewHolder.txtQtdFaltasVisitante.setText(estatisticas.getVisitante().getFaltas());

            mViewHolder.txtCartoesAmarelosMandante.setText(estatisticas.getMandante().getCartaoAmarelo());
            mViewHolder.txtCartoesAmarelosVisitante.setText(estatisticas.getVisitante().getCartaoAmarelo());

            mViewHolder.txtCartoesVermelhosMandante.setText(estatisticas.getMandante().getCartaoVermelho());
            mViewHolder.txtCartoesVermelhoVisitante.setText(estatisticas.getVisitante().getCartaoVermelho());

            mViewHolder.txtQtdDuelosGanhosMandante.setText(estatisticas.getMandante().getDuelosGanhos());
            mViewHolder.txtQtdDuelosGanhosVisitante.setText(estatisticas.getVisitante().getDuelosGanhos());

            mViewHolder.txtQtdDisputasAeriaVencidasMandante.setText(estatisticas.getMandante().getDisputasAeriasVencidas());
            mViewHolder.txtQtdDisputasAeriaVencidasVisitante.setText(estatisticas.getVisitante().getDisputasAeriasVencidas());

            mViewHolder.txtQtdDesarmesMandante.setText(estatisticas.getMandante().getDesarmes());
            mViewHolder.txtQtdDesarmesVisitante.setText(estatisticas.getVisitante().getDesarmes());

            mViewHolder.txtQtdInterceptacoesMandante.setText(estatisticas.getMandante().getInterceptacoes());
            mViewHolder.txtQtdInterceptacoesVisitante.setText(estatisticas.getVisitante().getInterceptacoes());

            mViewHolder.txtQtdCortesMandante.setText(estatisticas.getMandante().getCorte());
            mViewHolder.txtQtdCortesVisitante.setText(estatisticas.getVisitante().getCorte());

            mViewHolder.txtQtdDribleMandante.setText(estatisticas.getMandante().getDribles());
            mViewHolder.txtQtdDribleVisitante.setText(estatisticas.getVisitante().getDribles());

            mViewHolder.txtQtdContraAtaqueMandante.setText(estatisticas.getMandante().getContraAtaques());
            mViewHolder.txtQtdContraAtaqueVisitante.setText(estatisticas.getVisitante().getContraAtaques());

            mViewHolder.txtQtdGrandesChancesMandante.setText(estatisticas.getMandante().getGrandesChances());
            mViewHolder.txtQtdGrandesChancesVisitante.setText(estatisticas.getVisitante().getGrandesChances());

            mViewHolder.txtQtdCruzamentoMandante.setText(estatisticas.getMandante().getCruzamentos());
            mViewHolder.txtQtdCruzamentoVisitante.setText(estatisticas.getVisitante().getCruzamentos());

            mViewHolder.txtQtdCruzamentoMandante.setText(estatisticas.getMandante().getCruzamentos());
            mViewHolder.txtQtdCruzamentoVisitante.setText(estatisticas.getVisitante().getCruzamentos());

            // The long-balls row is the last of the paired rows; the head-to-head section below
            // depends only on estatisticas itself, not on both sides.
            mViewHolder.txtQtdBolasLongasMandante.setText(estatisticas.getMandante().getBolasLongas());
            mViewHolder.txtQtdBolasLongasVisitante.setText(estatisticas.getVisitante().getBolasLongas());

        }

        //Últimos jogos entre equipes.
        if (estatisticas != null) {
            // This section needs only a non-null object, so head-to-head, venue, votes and
            // attendance still show when the per-team sides are missing. When estatisticas is
            // null, these widgets keep whatever text an earlier fill put in them.
            mViewHolder.txtEmpatesConfronto.setText(estatisticas.getEmpates());
            mViewHolder.txtVitoriasMandante.setText(estatisticas.getVitoriaMandante());
            mViewHolder.txtVitoriasVisitante.setText(estatisticas.getVitoriaVisitante());
            mViewHolder.txtEstadio.setText(estatisticas.getEstadio());

            // Capacity is optional. A null value hides both the value and its label, and a later
            // non-null value shows both again, so the pair always changes together.
            if (estatisticas.getCampacidadeEstadio() != null) {
                setVisibilidade(View.VISIBLE, mViewHolder.txtCapacidadeEstadio, mViewHolder.capacidadeEstadio);
                mViewHolder.txtCapacidadeEstadio.setText(estatisticas.getCampacidadeEstadio());
            } else {
                mViewHolder.txtCapacidadeEstadio.setVisibility(View.GONE);
                mViewHolder.capacidadeEstadio.setVisibility(View.GONE);
            }

            // The city and stadium have no null branch and are set as they are.
            mViewHolder.txtCidade.setText(estatisticas.getLocal());
            mViewHolder.txtVitoriasVisitante.setText(estatisticas.getVitoriaVisitante());

            // The referee row follows the same rule as capacity: a null referee hides the name and
            // its label together instead of leaving an empty label.
            if (estatisticas.getArbitro() != null) {
                setVisibilidade(View.VISIBLE, mViewHolder.txtArbitro, mViewHolder.txtArbitroPartida);
                mViewHolder.txtArbitro.setText(estatisticas.getArbitro());
            } else {
                mViewHolder.txtArbitro.setVisibility(View.GONE);
                mViewHolder.txtArbitroPartida.setVisibility(View.GONE);
            }

            //Carrega os votos recebidos.
            mViewHolder.txtQuemVaiGanharMandante.setText(estatisticas.getVote1());
            // The three vote values fill home win, draw and away win in that order, matching the
            // getter names 1, X and 2.
            mViewHolder.txtQuemVaiGanharEmpate.setText(estatisticas.getVoteX());
            mViewHolder.txtQuemVaiGanharVisitante.setText(estatisticas.getVote2());

            //Qtd de público.
            if (estatisticas.getPublico() != null) {
                // Attendance uses the same null rule: the count and its label are shown or hidden
                // as a pair.
                setVisibilidade(View.VISIBLE, mViewHolder.txtQtdPublico, mViewHolder.txtPublico);
                mViewHolder.txtQtdPublico.setText(estatisticas.getPublico());
            } else {
                mViewHolder.txtQtdPublico.setVisibility(View.GONE);
                mViewHolder.txtPublico.setVisibility(View.GONE);
            }
        }

        //Atualizar placar.
        if (PrincipalLanceLance.placarMandande != null) {
            ((TextView) view.findViewById(R.id.golsTimeMandante)).setText(PrincipalLanceLance.placarMandande);
        }

        //Atualizar placar.
        if (PrincipalLanceLance.placarVisitante != null) {
            ((TextView) view.findViewById(R.id.golsTimeVisitante)).setText(PrincipalLanceLance.placarVisitante);
        }
    }

    /**
     * Applies one visibility value to any number of views; with no views passed, the loop does
     * nothing. A null element would throw when its setVisibility is called.
     */
    private static void setVisibilidade(int visibilidade, View... views) {
        for (View v : views) {
            v.setVisibility(visibilidade);
        }
    }

    /**
     * Every click on the floating button starts a refresh. onPreExecute disables the button until
     * onPostExecute finishes, so a second task cannot start while one is still running.
     */
    @Override
    public void onClick(View view) {
        atualizadados();
    }


    /**
     * Reloads the statistics in three AsyncTask steps. onPreExecute runs on the UI thread,
     * doInBackground runs the four network calls off it, and onPostExecute redraws on the UI
     * thread. It needs onCreateView to have filled the holder, because the first step uses the
     * floating button.
     */
    public void atualizadados() {
        // The final local points to the same holder object as the field, so the anonymous task's
        // callbacks use the widgets set in onCreateView.
        final ViewHolder mViewHolder = this.mViewHolder;
        // Execute runs with no parameters and no progress updates; the only value passed between
        // steps is the Estatisticas result.
        new AsyncTask<Void, Void, Estatisticas>() {

            // Runs on the UI thread before the background work, so the button and dialog change
            // before any network call starts.
            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                // Disabling the button is what keeps refreshes from overlapping; it is enabled
                // again in the finally block of onPostExecute.
                mViewHolder.floatingActionButton.setEnabled(false);
                // getContext() and getString need the fragment to be attached at this point. The
                // dialog's title and message come from string resources.
                progressDialog = FuncoesBo.getInstance().showLoadingDialog(getContext(), getString(R.string.carregando), getString(R.string.dados_jogo), null);
                progressDialog.show();
            }

            // Runs off the UI thread. It writes the result into the shared estatisticas field as
            // well as returning it.
            @Override
            protected Estatisticas doInBackground(Void... v) {
                try {
                    //Carrega as informações do jogo no Sofascore.
                    String json = FuncoesBo.getInstance().getJSONFromAPI("https://api.sofascore.com/api/v1/event/" + idJogo);
                    // The match, its votes, its statistics and the head-to-head record come from
                    // four separate calls on the same event id, run one after another. A failure
                    // in any of them skips the rest.
                    String votes = FuncoesBo.getInstance().getJSONFromAPI("https://api.sofascore.com/api/v1/event/" + idJogo + "/votes");
                    String jsonStatics = FuncoesBo.getInstance().getJSONFromAPI("https://api.sofascore.com/api/v1/event/" + idJogo + "/statistics");
                    String jsonConfronto = FuncoesBo.getInstance().getJSONFromAPI("https://api.sofascore.com/api/v1/event/" + idJogo + "/h2h");
                    // The argument order differs from the fetch order: statistics JSON first, then
                    // match, votes and head-to-head. A change to either order must match the
                    // parameter order of getEstatiscas.
                    estatisticas = TransmissaoBo.getInstance().getEstatiscas(jsonStatics, json, votes, jsonConfronto);
                } catch (Exception e) {
                    // Any failure in fetching or parsing is logged, and the field keeps its
                    // earlier value.
                    e.printStackTrace();
                    // Logged through LogAppDao with the fragment's context; the user sees no
                    // separate error message here.
                    LogAppDao.getInstance().regitraLogErroApp(e, getContext());
                }
                // Returns the field, not a local, so a failed refresh hands back the previous
                // statistics and the screen redraws with them.
                return estatisticas;
            }

            // Runs on the UI thread with the value from doInBackground, which can be null only if
            // the service layer returned null.
            @Override
            protected void onPostExecute(Estatisticas result) {
                try {
                    super.onPostExecute(result);
                    // Redraws through the same method as the first build; a null result takes the
                    // branch that hides the statistics rows and skips the head-to-head section.
                    preecherEstatisticas(view, jogo, result);
                } catch (Exception e) {
                    e.printStackTrace();
                    LogAppDao.getInstance().regitraLogErroApp(e, getContext());
                } finally {
                    // The finally block re-enables the button even when the fill throws, so the
                    // user can always retry.
                    mViewHolder.floatingActionButton.setEnabled(true);

                    // Checks for null and for showing before dismissing, so a dialog that failed
                    // to open or was already closed causes no call.
                    if (progressDialog != null && progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }
                }
            }

        }.execute();
    }

    /**
     * Holds direct references to the widgets so each fill or refresh reuses them instead of
     * searching the view tree. Each field is assigned once in onCreateView, and the static nested
     * class keeps no reference to the fragment.
     */
    private static class ViewHolder {
        /**
         * The team names and the two score fields come first; the scores can later be overwritten
         * by the shared values from PrincipalLanceLance.
         */
        TextView nomeTimeMandante;
        TextView nomeTimeVisitante;
        TextView golsTimeMandante;
        TextView golsTimeVisitante;
        /**
         * FloatingActionButton from the com.github.clans.fab library, not a TextView; it serves
         * both as the click source and as the lock that onPreExecute and onPostExecute toggle.
         */
        FloatingActionButton floatingActionButton;
        /**
         * Per-team value fields follow, in Mandante and Visitante pairs; each pair's label field
         * is declared further down.
         */
        TextView txtPercentualPosseBolaMandante;
        TextView txtPercentualPosseBolaVisitante;
        TextView txtQuemVaiGanharMandante;
        TextView txtQuemVaiGanharVisitante;
        TextView txtQuemVaiGanharEmpate;
        TextView txtTotalChutesMandante;
        TextView txtTotalChutesVisitante;
        TextView txtChutesNoGolMandante;
        TextView txtChutesNoGolVisitante;
        TextView txtChutesParaForaGolMandante;
        TextView txtChutesParaForaGolVisitante;
        TextView txtChutesBloqueadosMandante;
        TextView txtChutesBloqueadosVisitante;
        TextView txtChutesDentroDaAreaMandante;
        TextView txtChutesDentroDaAreaVisitante;
        TextView txtChutesDeForaDaAreaMandante;
        TextView txtChutesDeForaDaAreaVisitante;
        TextView txtDefesasGoleiroMandante;
        TextView txtDefesasGoleiroVisitante;
        TextView txtEscanteiosMandante;
        TextView txtEscanteiosVisitante;
        TextView txtPassesMandante;
        TextView txtPassesVisitante;
        TextView txtPassesCertosMandante;
        TextView txtPassesCertosVisitante;
        TextView txtImpedimentosMandante;
        TextView txtImpedimentosVisitante;
        TextView txtQtdFaltasVisitante;
        TextView txtQtdFaltasMandante;
        TextView txtCartoesAmarelosMandante;
        TextView txtCartoesAmarelosVisitante;
        TextView txtCartoesVermelhosMandante;
        TextView txtCartoesVermelhoVisitante;
        TextView txtQtdDuelosGanhosMandante;
        TextView txtQtdDuelosGanhosVisitante;
        TextView txtQtdDisputasAeriaVencidasMandante;
        TextView txtQtdDisputasAeriaVencidasVisitante;
        TextView txtQtdDesarmesVisitante;
        TextView txtQtdDesarmesMandante;
        TextView txtQtdInterceptacoesVisitante;
        TextView txtQtdInterceptacoesMandante;
        TextView txtQtdCortesVisitante;
        TextView txtQtdCortesMandante;
        TextView txtQtdDribleMandante;
        TextView txtQtdDribleVisitante;
        TextView txtQtdContraAtaqueMandante;
        TextView txtQtdContraAtaqueVisitante;
        TextView txtQtdGrandesChancesMandante;
        TextView txtQtdGrandesChancesVisitante;
        TextView txtQtdCruzamentoMandante;
        TextView txtQtdCruzamentoVisitante;
        TextView txtQtdBolasLongasMandante;
        TextView txtQtdBolasLongasVisitante;
        TextView txtChutesNoGol;
        TextView txtChutesParaForaGol;
        TextView txtChutesBloqueados;
        TextView txtChutesDentroDaArea;
        TextView txtChutesDeForaDaArea;
        TextView txtDefesasGoleiro;
        TextView txtEscanteios;
        TextView txtPasses;
        TextView txtPassesCertos;
        TextView txtImpedimentos;
        TextView txtFaltas;
        TextView txtCartoesAmarelos;
        TextView txtCartoesVermelho;
        TextView txtDuelosGanhos;
        TextView txtQtdDisputasAeriaVencidas;
        TextView txtQtdDesarmes;
        TextView txtQtdInterceptacoes;
        TextView txtQtdCortes;
        TextView txtPosseBola;
        TextView txtTotalChutes;
        TextView txtDrible;
        TextView txtContraAtaque;
        TextView txtGrandesChances;
        TextView txtCruzamento;
        TextView txtBolasLongas;
        /**
         * textView18 is kept as named, because the layout is looked up by that id.
         */
        TextView textView18;
        /**
         * The remaining fields cover head-to-head, venue, referee and attendance; these are filled
         * only when estatisticas is non-null.
         */
        TextView txtEmpatesConfronto;
        TextView txtVitoriasMandante;
        TextView txtVitoriasVisitante;
        TextView txtEstadio;
        TextView txtCapacidadeEstadio;
        TextView capacidadeEstadio;
        TextView txtCidade;
        TextView txtArbitro;
        TextView txtArbitroPartida;
        TextView txtQtdPublico;
        TextView txtPublico;
    }

}
