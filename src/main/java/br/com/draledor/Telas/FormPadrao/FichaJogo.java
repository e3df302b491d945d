/*
 * Builds a football match-sheet screen and a per-player statistics dialog. onCreateView inflates
 * the layout once and fills the home and away team names and scores from jogo, the formation,
 * coach and team rating from the first escalacao entry, and two lists of starters and reserves. On
 * every call it then lets the static live scores in PrincipalLanceLance overwrite the shown score.
 * Tapping a player calls montaEstatisticasJogador, which opens one AlertDialogPadrao, binds its
 * views and starts CarregaEstatisticajogador to fetch that player's stats off the main thread. The
 * back button's onClick closes the dialog and clears alertDialogPadrao, which must happen before
 * another player's dialog can open.
 */
package br.com.draledor.Telas.FormPadrao;

import android.annotation.SuppressLint;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import br.com.draledor.Adapters.ListView.FichaJogoAdapters;
import br.com.draledor.Model.EstatisticasJogador;
import br.com.draledor.Model.Jogo;
import br.com.draledor.Model.Mensagem;
import br.com.draledor.Padroes.AlertDialogPadrao;
import br.com.draledor.Padroes.FragmentPadrao;
import br.com.draledor.R;
import br.com.draledor.Regras.FuncoesBo;
import br.com.draledor.Regras.LogAppDao;
import br.com.draledor.Regras.TransmissaoBo;
import br.com.draledor.Telas.LanceLance.PrincipalLanceLance;

import java.util.ArrayList;

/**
 * Tela que mostra a escalação e as informações de cada time.
 */
public class FichaJogo  extends FragmentPadrao implements View.OnClickListener {

    // Views
    private View view;
    /**
     * Value TextViews of the statistics dialog, each paired with a tv label below; they are
     * rebound every time a dialog opens, so they always point into the most recent dialog.
     */
    private TextView   nomeJogador,
            qtdMinutosJOgados,
            qtdDefesas,
            qtdSoco,
            qtdChutesBloqueados,
            qtdInterceptacoes,
            qtdDesarmes,
            qtdDuelosVencidos,
            qtdFaltasSofridas,
            qtdFalas,
            qtdBolaLonda,
            qtdCruzamentos,
            qtdPassesCertos,
            qtdDistancia,
            qtdSaidasSucesso,
            qtdBolasAeriasAfastadas,
            qtdPerdasDeBola,
            qtdGols,
            qtdAssistencias,
            qtdTentativasDribles,
            qtdChutesNoGol,
            qtdpassesDecisivo;
    /**
     * Label TextViews paired one-to-one with the qtd value views; onPostExecute hides a label
     * together with its value when that statistic is missing.
     */
    private TextView tvMinutosJOgados,
            tvPassesDecisivo,
            tvDefesas,
            tvSoco,
            tvChutesBloqueados,
            tvInterceptacoes,
            tvDesarmes,
            tvDuelosVencidos,
            tvFaltasSofridas,
            tvFaltas,
            tvBolaLonda,
            tvCruzamentos,
            tvPassesCertos,
            tvDistancia,
            tvSaidasSucesso,
            tvBolasAeriasAfastadas,
            tvPerdasDeBola,
            tvGols,
            tvAssistencias,
            tvTentativasDribles,
            tvChutesNoGol;
    /**
     * Spinner inside the dialog: hidden when bound, shown in onPreExecute and hidden again in both
     * branches of onPostExecute.
     */
    private ProgressBar progressBar;
    /**
     * Back button of the dialog; its click goes to this fragment's onClick.
     */
    private Button btVoltar;

    // Objetos
    protected ArrayList<Mensagem> escalacao, escalacaoTitular, escalacaoReserva;
    /**
     * Match id sent with idJogador to TransmissaoBo.getEstatisticaJogador from the background
     * thread.
     */
    protected String idJogo;
    /**
     * Id of the tapped player, set in montaEstatisticasJogador before the task starts and read
     * later in doInBackground.
     */
    private String idJogador;
    /**
     * When jogo or escalacao is null, the layout is still inflated, but no list, name or detail
     * text is filled in.
     */
    protected Jogo jogo;
    /**
     * Written on the background thread and read in onPostExecute; a null value there selects the
     * error toast instead of filling the dialog.
     */
    private EstatisticasJogador estatisticasJogador;
    /**
     * Non-null while a statistics dialog is open, which makes montaEstatisticasJogador ignore
     * further taps; onClick resets it to null.
     */
    private AlertDialogPadrao alertDialogPadrao;

    /**
     * The score and detail texts are built by string concatenation, so the lint check on
     * concatenated setText arguments is suppressed.
     */
    @SuppressLint("SetTextI18n")
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Any exception while building the screen is printed, and the error view from LogAppDao is
        // returned in place of the match sheet.
        try {

            // The inflated view is cached in a field, so later calls skip inflating and filling,
            // keep the adapters and listeners already set, and only reapply the live-score
            // overrides below.
            if (view == null) {
                // Associa o layout que será carregado
                view = inflater.inflate(R.layout.tab_fragmen_ficha_jogo, container, false);
                // Inside this block, the score texts are chosen by penalties: if either penalty
                // score parses above zero, home shows e.g. "2 (4" and away "3) 2", which reads "2
                // (4 3) 2"; otherwise the plain scores are shown. A non-numeric penalty value
                // makes parseInt throw, and an empty escalacao makes get(0) throw; both reach the
                // catch and produce the error view.
                if (jogo != null && escalacao != null) {

                    // Starters list; adapter mode "fichaJogo" is passed to FichaJogoAdapters,
                    // which decides how rows are drawn.
                    ListView lvEscalacaoTitular = view.findViewById(R.id.listView17);
                    lvEscalacaoTitular.setAdapter(new FichaJogoAdapters(getContext(), escalacaoTitular, "fichaJogo"));

                    // Reserves list, built the same way from escalacaoReserva.
                    ListView lvEscalacaoReserva = view.findViewById(R.id.lvReservas);
                    lvEscalacaoReserva.setAdapter(new FichaJogoAdapters(getContext(), escalacaoReserva, "fichaJogo"));

                    // Exibe o nome das equipes na tela
                    ((TextView) view.findViewById(R.id.textView32)).setText(jogo.getEquipe_mandante());
                    ((TextView) view.findViewById(R.id.textView20)).setText(jogo.getEquipe_visitante());
                    // Verifica se houve algum pênaltis, se houve altera o texto
                    if (Integer.parseInt(jogo.getPlacarPenaltiMandante()) > 0 || Integer.parseInt(jogo.getPlacarPenaltiVisitante()) > 0) {
                        ((TextView) view.findViewById(R.id.textView31)).setText(jogo.getPlacarMandante() + " (" + jogo.getPlacarPenaltiMandante());
                        ((TextView) view.findViewById(R.id.textView29)).setText(jogo.getPlacarPenaltiVisitante() + ") " + jogo.getPlacarVisitante());
                    } else {
                        // Exibe o placar das equipes
                        ((TextView) view.findViewById(R.id.textView31)).setText(jogo.getPlacarMandante());
                        ((TextView) view.findViewById(R.id.textView29)).setText(jogo.getPlacarVisitante());
                    }
                    // Exibe a formação, o treinador e a nota do time
                    ((TextView) view.findViewById(R.id.txtDetalhes)).setText(getString(R.string.formacao) + " " + escalacao.get(0).getFormacao() + "\n" + getString(R.string.treinador) + " " + escalacao.get(0).getTreinador() + "\n" + getString(R.string.nota) + " " + escalacao.get(0).getNotaTime());

                    // Each listener passes its own backing list, so position i indexes the list
                    // the user actually tapped.
                    lvEscalacaoTitular.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        // Here view is the tapped row, not the fragment's cached view field.
                        @Override
                        public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                            // Opens the statistics dialog for the starter at row i.
                            montaEstatisticasJogador(escalacaoTitular, view, i);
                        }
                    });
                    // Reserves listener; same flow as the starters one.
                    lvEscalacaoReserva.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        // Same row-view parameter as above.
                        @Override
                        public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                            // Opens the statistics dialog for the reserve at row i.
                            montaEstatisticasJogador(escalacaoReserva, view, i);
                        }
                    });
                }
            }
            // Se os campos estáticos de placar de PrincipalLanceLance estiverem preenchidos,
            // atualiza o placar com eles.
            if (PrincipalLanceLance.placarMandande != null) {
                ((TextView) view.findViewById(R.id.textView31)).setText(PrincipalLanceLance.placarMandande);
            }

            // The visitor live score is applied outside the inflate-once block, so every
            // onCreateView shows the latest static value, which wins over jogo's stored score.
            if (PrincipalLanceLance.placarVisitante != null) {
                ((TextView) view.findViewById(R.id.textView29)).setText(PrincipalLanceLance.placarVisitante);
            }
            // Returns the cached view, so the fragment always reuses one view hierarchy.
            return view;
        } catch (Exception e) {
            // Stack trace printed before the error view is built.
            e.printStackTrace();
            // Returned in place of the match sheet when anything above throws.
            return LogAppDao.getInstance().getLogAppError(inflater, container, e, getContext());
        }
    }

    /**
     * Opens the player statistics dialog, fills its header with jogo's stored names and scores
     * (not the live static scores), binds all stat views, then starts the loader. Order matters:
     * the views must be bound before execute(), because onPreExecute and onPostExecute write to
     * them. Calls made while a dialog is already open do nothing.
     */
    private void montaEstatisticasJogador(ArrayList<Mensagem> escalacao, View view, int i) {
        // Guard so a second tap cannot stack another dialog or restart the loader while one is
        // showing.
        if (alertDialogPadrao == null) {
            // Both branches read the id at position i of the list the listener passed in.
            if(view.getId() == R.id.lvReservas){
                // Id for a tapped reserve row.
                idJogador = escalacao.get(i).getId();
            }else{
                // Id for a tapped starter row.
                idJogador = escalacao.get(i).getId();
            }
            // The dialog is shown before its views are looked up through getView().
            alertDialogPadrao = new AlertDialogPadrao(requireContext(), R.layout.activity_estatisticas_jogador, false);
            // Shows the dialog immediately; the stat rows fill in once the task finishes.
            alertDialogPadrao.show();

            ((TextView) alertDialogPadrao.getView().findViewById(R.id.golsTimeMandante)).setText(jogo.getPlacarMandante());
            ((TextView) alertDialogPadrao.getView().findViewById(R.id.golsTimeVisitante)).setText(jogo.getPlacarVisitante());
            ((TextView) alertDialogPadrao.getView().findViewById(R.id.nomeTimeMandante)).setText(jogo.getEquipe_mandante());
            ((TextView) alertDialogPadrao.getView().findViewById(R.id.nomeTimeVisitante)).setText(jogo.getEquipe_visitante());

            // Views
            btVoltar = alertDialogPadrao.getView().findViewById(R.id.btVoltar);
            // All following lookups come from the dialog's view, not the fragment layout.
            progressBar = alertDialogPadrao.getView().findViewById(R.id.progressBar);
            // Spinner stays hidden until onPreExecute makes it visible.
            progressBar.setVisibility(View.INVISIBLE);
            // Receives the player name from the loaded statistics.
            nomeJogador = alertDialogPadrao.getView().findViewById(R.id.nomeJogador);
            // Each qtd/tv pair below maps one statistic to its value and label views in the dialog
            // layout.
            qtdMinutosJOgados = alertDialogPadrao.getView().findViewById(R.id.qtdMinutosJogados);
            tvMinutosJOgados = alertDialogPadrao.getView().findViewById(R.id.tvMinutosJogados);
            qtdDefesas = alertDialogPadrao.getView().findViewById(R.id.qtdDefesas);
            tvDefesas = alertDialogPadrao.getView().findViewById(R.id.tvDefesas);
            qtdSoco = alertDialogPadrao.getView().findViewById(R.id.qtdSocos);
            tvSoco = alertDialogPadrao.getView().findViewById(R.id.tvSocos);
            qtdDistancia = alertDialogPadrao.getView().findViewById(R.id.qtdDistancia);
            tvDistancia = alertDialogPadrao.getView().findViewById(R.id.tvDistancia);
            qtdChutesBloqueados = alertDialogPadrao.getView().findViewById(R.id.qtdChutesBloqueados);
            tvChutesBloqueados = alertDialogPadrao.getView().findViewById(R.id.tvChutesBloqueados);
            qtdInterceptacoes = alertDialogPadrao.getView().findViewById(R.id.qtdInterceptacoes);
            tvInterceptacoes = alertDialogPadrao.getView().findViewById(R.id.tvInterceptacoes);
            qtdDesarmes = alertDialogPadrao.getView().findViewById(R.id.qtdDesarmes);
            tvDesarmes = alertDialogPadrao.getView().findViewById(R.id.tvDesarmes);
            qtdDuelosVencidos = alertDialogPadrao.getView().findViewById(R.id.qtdDuelosVencidos);
            tvDuelosVencidos = alertDialogPadrao.getView().findViewById(R.id.tvDuelosVencidos);
            qtdFaltasSofridas = alertDialogPadrao.getView().findViewById(R.id.qtdFaltasSofridas);
            tvFaltasSofridas = alertDialogPadrao.getView().findViewById(R.id.tvFaltasSofridas);
            qtdFalas = alertDialogPadrao.getView().findViewById(R.id.qtdFaltas);
            tvFaltas = alertDialogPadrao.getView().findViewById(R.id.tvFaltas);
            qtdpassesDecisivo = alertDialogPadrao.getView().findViewById(R.id.qtdPassesDecisivo);
            tvPassesDecisivo = alertDialogPadrao.getView().findViewById(R.id.tvPassesDecisivo);
            qtdCruzamentos = alertDialogPadrao.getView().findViewById(R.id.qtdCruzamentos);
            tvCruzamentos = alertDialogPadrao.getView().findViewById(R.id.tvCruzamentos);
            // Long-ball pair; the qtdBolaLonda field holds the value view for this statistic.
            qtdBolaLonda = alertDialogPadrao.getView().findViewById(R.id.qtdBolaLonga);
            tvBolaLonda = alertDialogPadrao.getView().findViewById(R.id.tvBolaLonga);
            qtdChutesNoGol = alertDialogPadrao.getView().findViewById(R.id.qtdChutesNoGol);
            tvChutesNoGol = alertDialogPadrao.getView().findViewById(R.id.tvChutesNoGol);
            // Drible value and label views are looked up by ids whose spellings differ from each
            // other.
            qtdTentativasDribles = alertDialogPadrao.getView().findViewById(R.id.qtdTentavidasDeDrible);
            tvTentativasDribles = alertDialogPadrao.getView().findViewById(R.id.tvTentativasDeDrible);
            qtdGols = alertDialogPadrao.getView().findViewById(R.id.qtdGols);
            tvGols = alertDialogPadrao.getView().findViewById(R.id.tvGols);
            qtdAssistencias = alertDialogPadrao.getView().findViewById(R.id.qtdAssistencias);
            tvAssistencias = alertDialogPadrao.getView().findViewById(R.id.tvAssistencias);
            qtdPassesCertos = alertDialogPadrao.getView().findViewById(R.id.qtdPassesCertos);
            tvPassesCertos = alertDialogPadrao.getView().findViewById(R.id.tvPassesCertos);
            qtdPerdasDeBola = alertDialogPadrao.getView().findViewById(R.id.qtdPerdasDeBola);
            tvPerdasDeBola = alertDialogPadrao.getView().findViewById(R.id.tvPerdasDeBola);
            qtdPassesCertos = alertDialogPadrao.getView().findViewById(R.id.qtdPassesCertos);
            tvPassesCertos = alertDialogPadrao.getView().findViewById(R.id.tvPassesCertos);
            // Goalkeeper-related pairs such as this one are hidden when the fetched value is
            // empty.
            qtdSaidasSucesso = alertDialogPadrao.getView().findViewById(R.id.qtdSaidasSucesso);
            tvSaidasSucesso = alertDialogPadrao.getView().findViewById(R.id.tvSaidasSucesso);
            qtdBolasAeriasAfastadas = alertDialogPadrao.getView().findViewById(R.id.qtdBolasAeriasAfastadas);
            tvBolasAeriasAfastadas = alertDialogPadrao.getView().findViewById(R.id.tvBolasAeriasAfastadas);

            // A fresh task instance per dialog, since an AsyncTask can be executed only once.
            CarregaEstatisticajogador carregaEstatisticajogador = new CarregaEstatisticajogador();
            // Runs in the background; the result arrives in onPostExecute on the main thread.
            carregaEstatisticajogador.execute();

            btVoltar = alertDialogPadrao.getView().findViewById(R.id.btVoltar);
            // Routes the back click to this fragment's onClick, which closes and clears the
            // dialog.
            btVoltar.setOnClickListener(this);
        }
    }

    /**
     * Inner (non-static) AsyncTask, so it reads idJogador and idJogo and writes
     * estatisticasJogador on the enclosing fragment.
     */
    private class CarregaEstatisticajogador extends AsyncTask<Void, Void, Void>{

        /**
         * Runs on the main thread before the background work.
         */
        @Override
        protected void onPreExecute() {
            // Keeps the base class's pre-execution step.
            super.onPreExecute();
            // Shows loading while the request runs.
            progressBar.setVisibility(View.VISIBLE);
        }

        /**
         * Performs the network or data fetch off the main thread.
         */
        @Override
        protected Void doInBackground(Void... voids) {
            // Reset first so a failed request leaves null rather than the previous player's stats.
            estatisticasJogador = null;
            // Any failure is caught here; the null result then leads to the error toast.
            try{
                // Fetches the statistics for the tapped player in this match.
                estatisticasJogador = TransmissaoBo.getInstance().getEstatisticaJogador(idJogador,idJogo);

            }catch (Exception e){
                // Prints the failure before logging it through LogAppDao.
                e.printStackTrace();
                // Records the error through the app's log store.
                LogAppDao.getInstance().regitraLogErroApp(e, getContext());
            }
            // The result travels through the shared field, not the return value.
            return null;
        }

        /**
         * Runs on the main thread, so it may touch the dialog's views.
         */
        @Override
        protected void onPostExecute(Void aVoid) {
            // Non-null means the fetch succeeded, so each statistic is shown or hidden.
            if(estatisticasJogador != null){
                // Player name is set without checking for null or empty.
                nomeJogador.setText(estatisticasJogador.getNomeJogador());
                // Every statistic below follows one rule: a non-null, non-empty string is shown as
                // text, otherwise both value and label become GONE, collapsing the row. For
                // example, a getGols() of "" hides qtdGols and tvGols.
                if (estatisticasJogador.getMinutosJogados() != null && !estatisticasJogador.getMinutosJogados().isEmpty()) {
                    qtdMinutosJOgados.setText(estatisticasJogador.getMinutosJogados());
                } else {
                    // GONE rather than INVISIBLE, so the layout collapses the missing row.
                    qtdMinutosJOgados.setVisibility(View.GONE);
                    tvMinutosJOgados.setVisibility(View.GONE);
                }
                // Same show-or-hide rule for distance covered.
                if(estatisticasJogador.getDistancias() != null && !estatisticasJogador.getDistancias().isEmpty()){
                    qtdDistancia.setText(estatisticasJogador.getDistancias());
                }else{
                    qtdDistancia.setVisibility(View.GONE);
                    tvDistancia.setVisibility(View.GONE);
                }
                if (estatisticasJogador.getPassesCertos() != null && !estatisticasJogador.getPassesCertos().isEmpty()){
                    qtdPassesCertos.setText(estatisticasJogador.getPassesCertos());
                }else{
                    qtdPassesCertos.setVisibility(View.GONE);
                    tvPassesCertos.setVisibility(View.GONE);
                }
                if (estatisticasJogador.getChutesBloqueados() != null && !estatisticasJogador.getChutesBloqueados().isEmpty()){
                    qtdChutesBloqueados.setText(estatisticasJogador.getChutesBloqueados());
                }else{
                    qtdChutesBloqueados.setVisibility(View.GONE);
                    tvChutesBloqueados.setVisibility(View.GONE);
                }
                if (estatisticasJogador.getInterceptacoes() != null && !estatisticasJogador.getInterceptacoes().isEmpty()){
                    qtdInterceptacoes.setText(estatisticasJogador.getInterceptacoes());
                }else{
                    qtdInterceptacoes.setVisibility(View.GONE);
                    tvInterceptacoes.setVisibility(View.GONE);
                }
                if (estatisticasJogador.getDesarmes() != null && !estatisticasJogador.getDesarmes().isEmpty()){
                    qtdDesarmes.setText(estatisticasJogador.getDesarmes());
                }else{
                    qtdDesarmes.setVisibility(View.GONE);
                    tvDesarmes.setVisibility(View.GONE);
                }
                if (estatisticasJogador.getDuelosVencidos() != null && !estatisticasJogador.getDuelosVencidos().isEmpty()){
                    qtdDuelosVencidos.setText(estatisticasJogador.getDuelosVencidos());
                }else{
                    qtdDuelosVencidos.setVisibility(View.GONE);
                    tvDuelosVencidos.setVisibility(View.GONE);
                }
                if (estatisticasJogador.getFaltasSofridas() != null && !estatisticasJogador.getFaltasSofridas().isEmpty()){
                    qtdFaltasSofridas.setText(estatisticasJogador.getFaltasSofridas());
                }else{
                    qtdFaltasSofridas.setVisibility(View.GONE);
                    tvFaltasSofridas.setVisibility(View.GONE);
                }
                if (estatisticasJogador.getFaltas() != null && !estatisticasJogador.getFaltas().isEmpty()){
                    qtdFalas.setText(estatisticasJogador.getFaltas());
                }else{
                    qtdFalas.setVisibility(View.GONE);
                    tvFaltas.setVisibility(View.GONE);
                }
                if (estatisticasJogador.getPassesDecisivos() != null && !estatisticasJogador.getPassesDecisivos().isEmpty()){
                    qtdpassesDecisivo.setText(estatisticasJogador.getPassesDecisivos());
                }else{
                    qtdpassesDecisivo.setVisibility(View.GONE);
                    tvPassesDecisivo.setVisibility(View.GONE);
                }
                if (estatisticasJogador.getCruzamentosAproveitamento() != null && !estatisticasJogador.getCruzamentosAproveitamento().isEmpty()){
                    qtdCruzamentos.setText(estatisticasJogador.getCruzamentosAproveitamento());
                }else{
                    qtdCruzamentos.setVisibility(View.GONE);
                    tvCruzamentos.setVisibility(View.GONE);
                }
                if (estatisticasJogador.getBolaLonga() != null && !estatisticasJogador.getBolaLonga().isEmpty()){
                    qtdBolaLonda.setText(estatisticasJogador.getBolaLonga());
                }else{
                    qtdBolaLonda.setVisibility(View.GONE);
                    tvBolaLonda.setVisibility(View.GONE);
                }
                if (estatisticasJogador.getChutesNoGol() != null && !estatisticasJogador.getChutesNoGol().isEmpty()){
                    qtdChutesNoGol.setText(estatisticasJogador.getChutesNoGol());
                }else{
                    qtdChutesNoGol.setVisibility(View.GONE);
                    tvChutesNoGol.setVisibility(View.GONE);
                }
                if (estatisticasJogador.getTentativasDeDribleSucedidas() != null && !estatisticasJogador.getTentativasDeDribleSucedidas().isEmpty()){
                    qtdTentativasDribles.setText(estatisticasJogador.getTentativasDeDribleSucedidas());
                }else{
                    qtdTentativasDribles.setVisibility(View.GONE);
                    tvTentativasDribles.setVisibility(View.GONE);
                }
                if (estatisticasJogador.getGols() != null && !estatisticasJogador.getGols().isEmpty()){
                    qtdGols.setText(estatisticasJogador.getGols());
                }else{
                    qtdGols.setVisibility(View.GONE);
                    tvGols.setVisibility(View.GONE);
                }
                if (estatisticasJogador.getAssistencias() != null && !estatisticasJogador.getAssistencias().isEmpty()){
                    qtdAssistencias.setText(estatisticasJogador.getAssistencias());
                }else{
                    qtdAssistencias.setVisibility(View.GONE);
                    tvAssistencias.setVisibility(View.GONE);
                }
                if (estatisticasJogador.getPerdasDeBola() != null && !estatisticasJogador.getPerdasDeBola().isEmpty()){
                    qtdPerdasDeBola.setText(estatisticasJogador.getPerdasDeBola());
                }else{
                    qtdPerdasDeBola.setVisibility(View.GONE);
                    tvPerdasDeBola.setVisibility(View.GONE);
                }
                if (estatisticasJogador.getSocos() != null && !estatisticasJogador.getSocos().isEmpty()){
                    qtdSoco.setText(estatisticasJogador.getSocos());
                }else{
                    qtdSoco.setVisibility(View.GONE);
                    tvSoco.setVisibility(View.GONE);
                }
                if (estatisticasJogador.getDefesas() != null && !estatisticasJogador.getDefesas().isEmpty()){
                    qtdDefesas.setText(estatisticasJogador.getDefesas());
                }else{
                    qtdDefesas.setVisibility(View.GONE);
                    tvDefesas.setVisibility(View.GONE);
                }
                if (estatisticasJogador.getBolasAeriasAfastadas() != null && !estatisticasJogador.getBolasAeriasAfastadas().isEmpty()){
                    qtdBolasAeriasAfastadas.setText(estatisticasJogador.getBolasAeriasAfastadas());
                }else{
                    qtdBolasAeriasAfastadas.setVisibility(View.GONE);
                    tvBolasAeriasAfastadas.setVisibility(View.GONE);
                }
                if (estatisticasJogador.getSaidasSucesso() != null && !estatisticasJogador.getSaidasSucesso().isEmpty()){
                    qtdSaidasSucesso.setText(estatisticasJogador.getSaidasSucesso());
                }else{
                    qtdSaidasSucesso.setVisibility(View.GONE);
                    tvSaidasSucesso.setVisibility(View.GONE);
                }
                // Spinner hidden once every row has been filled or hidden.
                progressBar.setVisibility(View.INVISIBLE);
            }else {
                // The spinner is also hidden on failure, so it never stays spinning.
                progressBar.setVisibility(View.INVISIBLE);
                // getString needs the fragment to be attached; the task can finish after the
                // fragment is detached.
                if (isAdded()) {
                    // Short toast telling the user the data could not be loaded.
                    FuncoesBo.getInstance().toastShort(getString(R.string.nao_foi_possivel_obter_os_dados), getContext()).show();
                }
            }
        }
    }


    /**
     * Only btVoltar registers this listener, so any click here means closing the statistics
     * dialog.
     */
    @Override
    public void onClick(View view) {
        // Closes the currently open dialog.
        alertDialogPadrao.fechaAlertDialog();
        // Clearing the field reopens the guard in montaEstatisticasJogador for the next tap.
        alertDialogPadrao = null;
    }
}
