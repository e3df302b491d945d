/*
 * Builds a league summary screen from a JSON bundle of league data. The constructors turn that
 * bundle into fields. onCreateView then inflates the layout once, fills or hides each block
 * (champions, season facts, clubs arriving from other divisions) and wires the toggle buttons. The
 * player toggles start AsyncTasks that fetch JSON off the main thread, keep the parsed rows in
 * fields and fill a ListView sized by setListViewHeightBasedOnItems. The shared parametro field
 * tells each MelhoresJogadores task which ranking to load. The favorites toggle lists the
 * standings teams and, once a team is confirmed, stores it as the favorite and restarts the host
 * activity.
 */
package br.com.draledor.Fragments;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.appcompat.app.AlertDialog;
import androidx.cardview.widget.CardView;

import br.com.draledor.Adapters.ListView.AdaptersMelhoresCampeonatos;
import br.com.draledor.Adapters.ListView.ClassificacaoAdapters;
import br.com.draledor.Adapters.ListView.FichaJogoAdapters;
import br.com.draledor.Helpers.DatabaseHelper;
import br.com.draledor.Model.Classificacao;
import br.com.draledor.Model.Clube;
import br.com.draledor.Model.DistribuicaoApp;
import br.com.draledor.Model.Estatisticas;
import br.com.draledor.Model.Facts;
import br.com.draledor.Model.Favorito;
import br.com.draledor.Model.Mensagem;
import br.com.draledor.Model.Round;
import br.com.draledor.Model.ServidoresEnderecos;
import br.com.draledor.Padroes.FragmentPadrao;
import br.com.draledor.R;
import br.com.draledor.Regras.ClassificacaoBo;
import br.com.draledor.Regras.FavoritoBo;
import br.com.draledor.Regras.FuncoesBo;
import br.com.draledor.Regras.LogAppDao;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.TimeZone;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds the league data already parsed into fields, so building the view needs no further parsing.
 * The widget fields stay null until onCreateView binds them. The listeners and tasks that read
 * those widgets can only start from buttons created there, so they never run before the bindings
 * exist.
 */
public class InformacoesLigaFragments extends FragmentPadrao {

    /**
     * Cached root view. onCreateView builds the layout only while this is null and returns the
     * same instance on later calls, so the whole setup, including the changes to the date strings,
     * happens once per fragment object.
     */
    private View view;
    /**
     * These defaults are replaced in both constructors by a parsed object or a fresh empty one, so
     * onCreateView receives non-null values for them whether or not the key exists in the data.
     */
    private Facts facts= new Facts();
    private ArrayList<Clube> clubesDivisaoAnterior= new ArrayList<>();
    private ArrayList<Clube> clubesDivisaoSuperior= new ArrayList<>();
    private Clube maiorCampeao=new Clube();
    private Clube atualCampeao=new Clube();
    private ToggleButton btSelecaoDaRodadaAtual;
    private ProgressBar pbSelecaoDaSemana;
    /**
     * Written by SelecaoDaSemana on its background thread and read in its onPostExecute.
     * Unchecking the round toggle clears it, so a later check can only show rows from a new fetch.
     */
    private ArrayList<Mensagem> timeDaSemana;
    private ListView lvTimeDaSemana;
    private CardView cVtimeDaSemana;
    private CardView cVbTtimeDaSemana;
    /**
     * The current round from the data. When its id is null, SelecaoDaSemana requests the round
     * chosen by retornaRodadaAnterior from rounds instead.
     */
    private Round rodadaAtual;
    private ArrayList<Round> rounds;
    private String idCampeonato;
    private String idTemporada;
    private DistribuicaoApp distribuicaoApp;
    /**
     * Chooses the ranking the next MelhoresJogadores loads: "NOTAS", "MARCADORES" or
     * "DRIBLADORES". Any other value makes the task fetch nothing and show the unavailable-data
     * toast. It is set only by the three ranking toggles, just before each task is created.
     */
    private String parametro= null;
    private ImageLoader imageLoader;
    private ListView lvMelhoresCampeonato;
    private ToggleButton btMelhoresCampeonato;
    private ProgressBar pbMelhoresCampeonato;
    private CardView cVmelhoresCampeonato;
    private CardView cVbTmelhoresCampeonato;
    /**
     * This starting value is overwritten in both constructors by FuncoesBo.getDensidade(). It is
     * then passed with every image view to FuncoesBo.getTamanhoImageView before an image is loaded
     * into it.
     */
    private String densidade = "2";
    private ListView lvMelhoresMarcadores;
    private ToggleButton btMelhoresMarcadores;
    private ProgressBar pbMelhoresMarcadores;
    private CardView cVmelhoresMarcadores;
    private CardView cVbTmelhoresMarcadores;
    /**
     * Only checked for an entry equal to "ARTILHEIRO". That entry turns on the round, ratings,
     * scorers and dribblers sections. Without it, all four are hidden.
     */
    private ArrayList<String> indiceTabela;
    private CardView cVmelhoresDribladores;
    private CardView cVbTmelhoresDribladores;
    private ProgressBar pbMelhoresDribladores;
    private ListView lvMelhoresDribladores;
    private ToggleButton btMelhoresDribladores;
    private ToggleButton btFavorito;
    private CardView cVfavorito;
    private ProgressBar pbFavoritos;
    private ListView lvFavoritos;
    /**
     * Standings rows used as the source for the favorites list. When this list is empty, the
     * favorites toggle is hidden and the list can never be opened.
     */
    private ArrayList<Classificacao> classificacaos;
    /**
     * Keyed by the numeric team id, so repeated rows for one team collapse into a single entry. It
     * is refilled each time the favorites toggle is checked and is not emptied when the toggle is
     * unchecked.
     */
    private HashMap<Integer, Classificacao> hashFavoritos = new HashMap<>();
    /**
     * Raw strings from the data, or null when the key is missing. The title counts are only
     * concatenated into labels. The two dates hold epoch seconds as text and are converted to
     * milliseconds when shown.
     */
    private String qtdTitulosCampeao;
    private String qtdTitulosMaiorCampeao;
    private String dataInicioCampeonato;
    private String dataFimCampeonato;
    /**
     * Kept as a field so that the negative button's listener, created before the dialog exists,
     * can still reach the dialog and cancel it.
     */
    private AlertDialog dialog;

    /**
     * Loads its state from carregaUltimosDadosActivity(getClass()) instead of an argument. Each
     * optional key is tested with verificaSeTemChaveJsonObject and replaced by an empty object, an
     * empty list or null when absent. idCampeonato, idTemporada and distribuicaoApp are read with
     * getString without a check, so org.json throws JSONException out of the constructor when any
     * of them is missing.
     */
    public InformacoesLigaFragments() throws JSONException {
        this.dados = carregaUltimosDadosActivity(getClass());
        // Gson reads the nested JSON text into a Facts. Properties missing from that text stay
        // null, and onCreateView tests each one for null or empty before it shows the matching
        // row.
        this.facts= FuncoesBo.getInstance().verificaSeTemChaveJsonObject("facts", this.dados.keys()) ? new Gson().fromJson(this.dados.getString("facts"), Facts.class) : new Facts();
        // The anonymous TypeToken subclass keeps the generic ArrayList<Clube> type at runtime.
        // Gson needs it because a plain class literal would lose the element type and yield
        // generic maps instead of Clube objects.
        this.clubesDivisaoAnterior= FuncoesBo.getInstance().verificaSeTemChaveJsonObject("clubesDivisaoAnterior", this.dados.keys()) ? new Gson().fromJson(this.dados.getString("clubesDivisaoAnterior"), new TypeToken<ArrayList<Clube>>(){}.getType()) : new ArrayList<Clube>();
        this.clubesDivisaoSuperior= FuncoesBo.getInstance().verificaSeTemChaveJsonObject("clubesDivisaoSuperior", this.dados.keys()) ? new Gson().fromJson(this.dados.getString("clubesDivisaoSuperior"),new TypeToken<ArrayList<Clube>>(){}.getType()) : new ArrayList<Clube>();
        this.maiorCampeao= FuncoesBo.getInstance().verificaSeTemChaveJsonObject("maiorCampeao", this.dados.keys()) ? new Gson().fromJson(this.dados.getString("maiorCampeao"), Clube.class): new Clube();
        this.atualCampeao= FuncoesBo.getInstance().verificaSeTemChaveJsonObject("atualCampeao", this.dados.keys()) ?new Gson().fromJson(this.dados.getString("atualCampeao"), Clube.class): new Clube();
        this.rodadaAtual= FuncoesBo.getInstance().verificaSeTemChaveJsonObject("rodadaAtual", this.dados.keys())? new Gson().fromJson(this.dados.getString("rodadaAtual"), Round.class): new Round();
        this.rounds= FuncoesBo.getInstance().verificaSeTemChaveJsonObject("rounds", this.dados.keys())?new Gson().fromJson(this.dados.getString("rounds"),new TypeToken<ArrayList<Round>>(){}.getType()):new ArrayList<Round>();
        // These three keys are required. The tasks use them later to build every request: the
        // championship and season ids for the team of the week, the championship id and
        // distribuicaoApp for the rankings.
        this.idCampeonato=this.dados.getString("idCampeonato");
        this.idTemporada=this.dados.getString("idTemporada");
        this.distribuicaoApp = new Gson().fromJson(this.dados.getString("distribuicaoApp"),DistribuicaoApp.class);
        // Display density and the shared image loader are fetched here, so every image request in
        // onCreateView uses the same loader and sizing value.
        this.densidade = FuncoesBo.getDensidade();
        this.imageLoader = FuncoesBo.getInstance().imageDownloadPadrao();
        this.indiceTabela= FuncoesBo.getInstance().verificaSeTemChaveJsonObject("indiceTabela", this.dados.keys())? new Gson().fromJson(this.dados.getString("indiceTabela"),new TypeToken<ArrayList<String>>(){}.getType()) : new ArrayList<String>();
        // Kept as text and only appended in parentheses to the champion's name. For example, a
        // club named X with a count of "3" is labeled "X(3)".
        this.qtdTitulosCampeao= FuncoesBo.getInstance().verificaSeTemChaveJsonObject("qtdTitulosCampeao", this.dados.keys()) ?  this.dados.getString("qtdTitulosCampeao"): null;
        this.qtdTitulosMaiorCampeao= FuncoesBo.getInstance().verificaSeTemChaveJsonObject("qtdTitulosMaiorCampeao", this.dados.keys())? this.dados.getString("qtdTitulosMaiorCampeao"):null;
        this.dataFimCampeonato= FuncoesBo.getInstance().verificaSeTemChaveJsonObject("dataFimCampeonato", this.dados.keys())? this.dados.getString("dataFimCampeonato"):null;
        this.dataInicioCampeonato= FuncoesBo.getInstance().verificaSeTemChaveJsonObject("dataInicioCampeonato", this.dados.keys())?this.dados.getString("dataInicioCampeonato"):null;
        // Standings rows. When the key is missing, the list is empty and the favorites toggle is
        // hidden in onCreateView.
        this.classificacaos= FuncoesBo.getInstance().verificaSeTemChaveJsonObject("classificacaos", this.dados.keys())?new Gson().fromJson(this.dados.getString("classificacaos"),new TypeToken<ArrayList<Classificacao>>(){}.getType()) : new ArrayList<Classificacao>();
    }

    /**
     * Parses the same keys as the no-argument constructor and has the same required keys. It uses
     * the given JSON when it is non-null and falls back to carregaUltimosDadosActivity only on
     * null. A key added to one constructor has to be added to the other for both paths to match.
     */
    public InformacoesLigaFragments(JSONObject dados) throws JSONException {
        this.dados=dados !=null ? dados : carregaUltimosDadosActivity(getClass());
        this.facts= FuncoesBo.getInstance().verificaSeTemChaveJsonObject("facts", this.dados.keys()) ? new Gson().fromJson(this.dados.getString("facts"), Facts.class) : new Facts();
        this.clubesDivisaoAnterior= FuncoesBo.getInstance().verificaSeTemChaveJsonObject("clubesDivisaoAnterior", this.dados.keys()) ? new Gson().fromJson(this.dados.getString("clubesDivisaoAnterior"), new TypeToken<ArrayList<Clube>>(){}.getType()) : new ArrayList<Clube>();
        this.clubesDivisaoSuperior= FuncoesBo.getInstance().verificaSeTemChaveJsonObject("clubesDivisaoSuperior", this.dados.keys()) ? new Gson().fromJson(this.dados.getString("clubesDivisaoSuperior"),new TypeToken<ArrayList<Clube>>(){}.getType()) : new ArrayList<Clube>();
        this.maiorCampeao= FuncoesBo.getInstance().verificaSeTemChaveJsonObject("maiorCampeao", this.dados.keys()) ? new Gson().fromJson(this.dados.getString("maiorCampeao"), Clube.class): new Clube();
        this.atualCampeao= FuncoesBo.getInstance().verificaSeTemChaveJsonObject("atualCampeao", this.dados.keys()) ?new Gson().fromJson(this.dados.getString("atualCampeao"), Clube.class): new Clube();
        this.rodadaAtual= FuncoesBo.getInstance().verificaSeTemChaveJsonObject("rodadaAtual", this.dados.keys())? new Gson().fromJson(this.dados.getString("rodadaAtual"), Round.class): new Round();
        this.rounds= FuncoesBo.getInstance().verificaSeTemChaveJsonObject("rounds",this.dados.keys())?new Gson().fromJson(this.dados.getString("rounds"),new TypeToken<ArrayList<Round>>(){}.getType()):new ArrayList<Round>();
        this.idCampeonato=this.dados.getString("idCampeonato");
        this.idTemporada=this.dados.getString("idTemporada");
        this.distribuicaoApp = new Gson().fromJson(this.dados.getString("distribuicaoApp"),DistribuicaoApp.class);
        this.densidade = FuncoesBo.getDensidade();
        this.imageLoader = FuncoesBo.getInstance().imageDownloadPadrao();
        this.indiceTabela= FuncoesBo.getInstance().verificaSeTemChaveJsonObject("indiceTabela", this.dados.keys())? new Gson().fromJson(this.dados.getString("indiceTabela"),new TypeToken<ArrayList<String>>(){}.getType()) : new ArrayList<String>();
        this.qtdTitulosCampeao= FuncoesBo.getInstance().verificaSeTemChaveJsonObject("qtdTitulosCampeao", this.dados.keys()) ?  this.dados.getString("qtdTitulosCampeao"): null;
        this.qtdTitulosMaiorCampeao= FuncoesBo.getInstance().verificaSeTemChaveJsonObject("qtdTitulosMaiorCampeao", this.dados.keys())? this.dados.getString("qtdTitulosMaiorCampeao"):null;
        this.dataFimCampeonato= FuncoesBo.getInstance().verificaSeTemChaveJsonObject("dataFimCampeonato", this.dados.keys())? this.dados.getString("dataFimCampeonato"):null;
        this.dataInicioCampeonato= FuncoesBo.getInstance().verificaSeTemChaveJsonObject("dataInicioCampeonato", this.dados.keys())?this.dados.getString("dataInicioCampeonato"):null;
        this.classificacaos= FuncoesBo.getInstance().verificaSeTemChaveJsonObject("classificacaos", this.dados.keys())?new Gson().fromJson(this.dados.getString("classificacaos"),new TypeToken<ArrayList<Classificacao>>(){}.getType()) : new ArrayList<Classificacao>();
    }

    /**
     * Builds the screen on the first call only; later calls return the cached view with whatever
     * state the toggles left. Any exception thrown while building it is printed and passed to
     * LogAppDao.getLogAppError, whose returned view is shown instead. A bad value in the data
     * therefore replaces the whole screen with the error view.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        try {
            if(this.view == null) {
                // Tracks whether the statistics card is left empty. Its final value after the date
                // checks decides whether cardEstatisticas is hidden.
                boolean semRegistroDeEstatica = false;
                this.view = inflater.inflate(R.layout.fragment_informacoes_liga, container, false);

                // Shows the most-titled club only when its name is non-empty. The image URL comes
                // from ServidoresEnderecos.IMAGENS with the club id, and the label adds the title
                // count in parentheses.
                if (this.maiorCampeao != null && !this.maiorCampeao.getNome().isEmpty()) {
                    imageLoader.displayImage(ServidoresEnderecos.IMAGENS(String.valueOf(this.maiorCampeao.getId())), FuncoesBo.getTamanhoImageView(this.densidade, (ImageView) this.view.findViewById(R.id.imgMaiorCampeao)));
                    ((TextView) this.view.findViewById(R.id.txtNomeTimeMaisTitulos)).setText(this.maiorCampeao.getNome() + "("+this.qtdTitulosMaiorCampeao+")");
                }else{
                    // Without a name, the label, its caption and the image are all removed from
                    // the layout, so the block takes no space.
                    this.view.findViewById(R.id.txtNomeTimeMaisTitulos).setVisibility(View.GONE);
                    this.view.findViewById(R.id.txtMaisTitulos).setVisibility(View.GONE);
                    this.view.findViewById(R.id.imgMaiorCampeao).setVisibility(View.GONE);
                }
                // Same rule as the most-titled club, tested with length()>0. The label carries
                // qtdTitulosCampeao in parentheses.
                if (this.atualCampeao != null && this.atualCampeao.getNome().length()>0) {
                    imageLoader.displayImage(ServidoresEnderecos.IMAGENS(String.valueOf(this.atualCampeao.getId())), FuncoesBo.getTamanhoImageView(this.densidade, (ImageView) this.view.findViewById(R.id.imgAtualCampeao)));
                    ((TextView) this.view.findViewById(R.id.txtNomeAtualCampeao)).setText(this.atualCampeao.getNome() + "("+this.qtdTitulosCampeao+")");
                }else{
                    this.view.findViewById(R.id.txtNomeAtualCampeao).setVisibility(View.GONE);
                    this.view.findViewById(R.id.imgAtualCampeao).setVisibility(View.GONE);
                    this.view.findViewById(R.id.txtCampeaoAtual).setVisibility(View.GONE);
                }

                    // Each fact below follows one pattern. A non-null, non-empty value fills its
                    // value view. Otherwise the value view and its caption are set to GONE, so a
                    // missing fact leaves no blank row.
                    if (this.facts != null) {
                        if(this.facts.getDivision_level() != null && this.facts.getDivision_level().length()>0 ){
                            ((TextView) this.view.findViewById(R.id.txtValorDivisao)).setText(this.facts.getDivision_level().toString());
                            semRegistroDeEstatica= false;
                        }else{
                            this.view.findViewById(R.id.txtValorDivisao).setVisibility(View.GONE);
                            this.view.findViewById(R.id.txtDivisao).setVisibility(View.GONE);
                            // This is the only place the flag becomes true, and each later fact or
                            // date that has a value sets it back to false. So the card is hidden
                            // only when the division is missing and every later fact and both
                            // dates are missing too. A present division with nothing else keeps
                            // the card visible.
                            semRegistroDeEstatica= true;
                        }

                        // From here on, a present value sets the flag to false, but a missing
                        // value leaves it as the division check set it.
                        if(this.facts.getNumber_of_rounds()  != null && this.facts.getNumber_of_rounds().length()>0 ){
                            ((TextView) this.view.findViewById(R.id.txtValorNumeroRodadas)).setText(this.facts.getNumber_of_rounds().toString());
                            semRegistroDeEstatica= false;
                        }else{
                            this.view.findViewById(R.id.txtValorNumeroRodadas).setVisibility(View.GONE);
                            this.view.findViewById(R.id.txtNumeroRodadas).setVisibility(View.GONE);
                        }

                        if(this.facts.getGols()  != null && this.facts.getGols().length()>0 ){
                            ((TextView) this.view.findViewById(R.id.txtValorQtdDeGols)).setText(this.facts.getGols());
                            semRegistroDeEstatica= false;
                        }else{
                            this.view.findViewById(R.id.txtValorQtdDeGols).setVisibility(View.GONE);
                            this.view.findViewById(R.id.txtQtdDeGols).setVisibility(View.GONE);
                        }

                        if(this.facts.getAverage_goals() != null && this.facts.getAverage_goals().length()>0 ){
                            ((TextView) this.view.findViewById(R.id.txtValorMediaDeGols)).setText(this.facts.getAverage_goals());
                            semRegistroDeEstatica= false;
                        }else{
                            this.view.findViewById(R.id.txtValorMediaDeGols).setVisibility(View.GONE);
                            this.view.findViewById(R.id.txtMediaDeGols).setVisibility(View.GONE);
                        }

                        if(this.facts.getHome_team_wins() != null && this.facts.getHome_team_wins().length()>0 ){
                            ((TextView) this.view.findViewById(R.id.txtValorVitoriasEquipeCasa)).setText(this.facts.getHome_team_wins());
                            semRegistroDeEstatica= false;
                        }else{
                            this.view.findViewById(R.id.txtValorVitoriasEquipeCasa).setVisibility(View.GONE);
                            this.view.findViewById(R.id.txtVitoriaEquipeCasa).setVisibility(View.GONE);
                        }

                        if(this.facts.getDraws() != null && this.facts.getDraws().length()>0 ){
                            ((TextView) this.view.findViewById(R.id.txtValorEmpates)).setText(this.facts.getDraws());
                            semRegistroDeEstatica= false;
                        }else{
                            this.view.findViewById(R.id.txtValorEmpates).setVisibility(View.GONE);
                            this.view.findViewById(R.id.txtEmpates).setVisibility(View.GONE);
                        }

                        if(this.facts.getAway_team_wins() != null && this.facts.getAway_team_wins().length()>0 ){
                            ((TextView) this.view.findViewById(R.id.txtValorVitoriasEquipeVisitante)).setText(this.facts.getAway_team_wins());
                            semRegistroDeEstatica= false;
                        }else{
                            this.view.findViewById(R.id.txtValorVitoriasEquipeVisitante).setVisibility(View.GONE);
                            this.view.findViewById(R.id.txtVitoriasEquipaVisitante).setVisibility(View.GONE);
                        }

                        if(this.facts.getYellow_cards() != null && this.facts.getYellow_cards().length()>0 ){
                            ((TextView) this.view.findViewById(R.id.txtValorCartaoAmarelo)).setText(this.facts.getYellow_cards());
                            semRegistroDeEstatica= false;
                        }else{
                            this.view.findViewById(R.id.txtValorCartaoAmarelo).setVisibility(View.GONE);
                            this.view.findViewById(R.id.txtCartaoAmarelo).setVisibility(View.GONE);
                        }

                        if(this.facts.getRed_cards() != null && this.facts.getRed_cards().length()>0 ){
                            ((TextView) this.view.findViewById(R.id.txtValorCartaoVermelho)).setText(this.facts.getRed_cards());
                            semRegistroDeEstatica= false;
                        }else{
                            this.view.findViewById(R.id.txtValorCartaoVermelho).setVisibility(View.GONE);
                            this.view.findViewById(R.id.txtCartaoVermelho).setVisibility(View.GONE);
                        }
                        // The start date is epoch seconds as text. Appending "000" multiplies it
                        // by 1000, giving the milliseconds java.util.Date expects; for example,
                        // "86400" becomes 86400000 ms. Text that is not a number makes
                        // Long.parseLong throw, which lands in the outer catch and replaces the
                        // screen with the error view.
                        if(this.dataInicioCampeonato != null && this.dataInicioCampeonato.length()>0){
                            this.dataInicioCampeonato = this.dataInicioCampeonato+"000";
                            Date date = new Date(Long.parseLong(this.dataInicioCampeonato));
                            // Only the day and month are shown, in the device locale, with no
                            // year.
                            SimpleDateFormat formatter = new SimpleDateFormat("dd/MM", Locale.getDefault());
                            // Formats in the device's current default time zone, so the day shown
                            // is the local day for that instant.
                            formatter.setTimeZone(TimeZone.getTimeZone(TimeZone.getDefault().getID()));

                            ((TextView) this.view.findViewById(R.id.txtValorDataInicio)).setText(formatter.format(date));
                            semRegistroDeEstatica= false;
                        }else{
                            this.view.findViewById(R.id.txtDataInicio).setVisibility(View.GONE);
                            this.view.findViewById(R.id.txtValorDataInicio).setVisibility(View.GONE);
                        }


                        // Same seconds-to-milliseconds conversion and dd/MM formatting as the
                        // start date. The field is overwritten with the suffixed text, and this
                        // block runs once per cached view.
                        if(this.dataFimCampeonato != null && this.dataFimCampeonato.length()>0){
                            this.dataFimCampeonato = this.dataFimCampeonato+"000";
                            Date date = new Date(Long.parseLong(this.dataFimCampeonato));
                            SimpleDateFormat formatter = new SimpleDateFormat("dd/MM", Locale.getDefault());
                            formatter.setTimeZone(TimeZone.getTimeZone(TimeZone.getDefault().getID()));

                            ((TextView) this.view.findViewById(R.id.txtValorDataFim)).setText(formatter.format(date));
                            semRegistroDeEstatica= false;
                        } else{
                            this.view.findViewById(R.id.txtDataFim).setVisibility(View.GONE);
                            this.view.findViewById(R.id.txtValorDataFim).setVisibility(View.GONE);
                        }

                        // True here only in the case described at the division check, which
                        // removes the whole statistics card.
                        if(semRegistroDeEstatica) {
                            this.view.findViewById(R.id.cardEstatisticas).setVisibility(View.GONE);
                        }
                    }


                // Lists of one to four clubs fill that many slots in order and hide the rest; for
                // example, two clubs fill slots 1 and 2 and hide 3 and 4. A null list, an empty
                // list or one longer than four falls to the final else. Each name is prefixed with
                // " - ".
                if (this.clubesDivisaoAnterior != null && this.clubesDivisaoAnterior.size() == 1) {
                    imageLoader.displayImage(ServidoresEnderecos.IMAGENS(String.valueOf(this.clubesDivisaoAnterior.get(0).getId())), FuncoesBo.getTamanhoImageView(this.densidade, (ImageView) this.view.findViewById(R.id.imgImagemClubeDivisaoAnterior1)));
                    ((TextView) this.view.findViewById(R.id.txtClubeDivisaoAnterior1)).setText(" - "+this.clubesDivisaoAnterior.get(0).getNome());
                    this.view.findViewById(R.id.imgImagemClubeDivisaoAnterior2).setVisibility(View.GONE);
                    this.view.findViewById(R.id.imgImagemClubeDivisaoAnterior3).setVisibility(View.GONE);
                    this.view.findViewById(R.id.imgImagemClubeDivisaoAnterior4).setVisibility(View.GONE);
                    this.view.findViewById(R.id.txtClubeDivisaoAnterior2).setVisibility(View.GONE);
                    this.view.findViewById(R.id.txtClubeDivisaoAnterior3).setVisibility(View.GONE);
                    this.view.findViewById(R.id.txtClubeDivisaoAnterior4).setVisibility(View.GONE);
                } else if (this.clubesDivisaoAnterior != null && this.clubesDivisaoAnterior.size() == 2) {
                    imageLoader.displayImage(ServidoresEnderecos.IMAGENS(String.valueOf(this.clubesDivisaoAnterior.get(0).getId())), FuncoesBo.getTamanhoImageView(this.densidade, (ImageView) this.view.findViewById(R.id.imgImagemClubeDivisaoAnterior1)));
                    imageLoader.displayImage(ServidoresEnderecos.IMAGENS(String.valueOf(this.clubesDivisaoAnterior.get(1).getId())), FuncoesBo.getTamanhoImageView(this.densidade, (ImageView) this.view.findViewById(R.id.imgImagemClubeDivisaoAnterior2)));
                    ((TextView) this.view.findViewById(R.id.txtClubeDivisaoAnterior1)).setText(" - "+this.clubesDivisaoAnterior.get(0).getNome());
                    ((TextView) this.view.findViewById(R.id.txtClubeDivisaoAnterior2)).setText(" - "+this.clubesDivisaoAnterior.get(1).getNome());
                    this.view.findViewById(R.id.imgImagemClubeDivisaoAnterior3).setVisibility(View.GONE);
                    this.view.findViewById(R.id.imgImagemClubeDivisaoAnterior4).setVisibility(View.GONE);
                    this.view.findViewById(R.id.txtClubeDivisaoAnterior3).setVisibility(View.GONE);
                    this.view.findViewById(R.id.txtClubeDivisaoAnterior4).setVisibility(View.GONE);
                } else if (this.clubesDivisaoAnterior != null && this.clubesDivisaoAnterior.size() == 3) {
                    imageLoader.displayImage(ServidoresEnderecos.IMAGENS(String.valueOf(this.clubesDivisaoAnterior.get(0).getId())), FuncoesBo.getTamanhoImageView(this.densidade, (ImageView) this.view.findViewById(R.id.imgImagemClubeDivisaoAnterior1)));
                    imageLoader.displayImage(ServidoresEnderecos.IMAGENS(String.valueOf(this.clubesDivisaoAnterior.get(1).getId())), FuncoesBo.getTamanhoImageView(this.densidade, (ImageView) this.view.findViewById(R.id.imgImagemClubeDivisaoAnterior2)));
                    imageLoader.displayImage(ServidoresEnderecos.IMAGENS(String.valueOf(this.clubesDivisaoAnterior.get(2).getId())), FuncoesBo.getTamanhoImageView(this.densidade, (ImageView) this.view.findViewById(R.id.imgImagemClubeDivisaoAnterior3)));
                    ((TextView) this.view.findViewById(R.id.txtClubeDivisaoAnterior1)).setText(" - "+this.clubesDivisaoAnterior.get(0).getNome());
                    ((TextView) this.view.findViewById(R.id.txtClubeDivisaoAnterior2)).setText(" - "+this.clubesDivisaoAnterior.get(1).getNome());
                    ((TextView) this.view.findViewById(R.id.txtClubeDivisaoAnterior3)).setText(" - "+this.clubesDivisaoAnterior.get(2).getNome());
                    this.view.findViewById(R.id.imgImagemClubeDivisaoAnterior4).setVisibility(View.GONE);
                    this.view.findViewById(R.id.txtClubeDivisaoAnterior4).setVisibility(View.GONE);
                } else if (this.clubesDivisaoAnterior != null && this.clubesDivisaoAnterior.size() == 4) {
                    imageLoader.displayImage(ServidoresEnderecos.IMAGENS(String.valueOf(this.clubesDivisaoAnterior.get(0).getId())), FuncoesBo.getTamanhoImageView(this.densidade, (ImageView) this.view.findViewById(R.id.imgImagemClubeDivisaoAnterior1)));
                    imageLoader.displayImage(ServidoresEnderecos.IMAGENS(String.valueOf(this.clubesDivisaoAnterior.get(1).getId())), FuncoesBo.getTamanhoImageView(this.densidade, (ImageView) this.view.findViewById(R.id.imgImagemClubeDivisaoAnterior2)));
                    imageLoader.displayImage(ServidoresEnderecos.IMAGENS(String.valueOf(this.clubesDivisaoAnterior.get(2).getId())), FuncoesBo.getTamanhoImageView(this.densidade, (ImageView) this.view.findViewById(R.id.imgImagemClubeDivisaoAnterior3)));
                    imageLoader.displayImage(ServidoresEnderecos.IMAGENS(String.valueOf(this.clubesDivisaoAnterior.get(3).getId())), FuncoesBo.getTamanhoImageView(this.densidade, (ImageView) this.view.findViewById(R.id.imgImagemClubeDivisaoAnterior4)));
                    ((TextView) this.view.findViewById(R.id.txtClubeDivisaoAnterior1)).setText(" - "+this.clubesDivisaoAnterior.get(0).getNome());
                    ((TextView) this.view.findViewById(R.id.txtClubeDivisaoAnterior2)).setText(" - "+this.clubesDivisaoAnterior.get(1).getNome());
                    ((TextView) this.view.findViewById(R.id.txtClubeDivisaoAnterior3)).setText(" - "+this.clubesDivisaoAnterior.get(2).getNome());
                    ((TextView) this.view.findViewById(R.id.txtClubeDivisaoAnterior4)).setText(" - "+this.clubesDivisaoAnterior.get(3).getNome());
                } else {
                    // Hides the header, all four image and name slots and the card
                    // cvDivisaoAnterior, so no empty frame remains.
                    this.view.findViewById(R.id.txtVindosDivisaoAnterior).setVisibility(View.GONE);
                    this.view.findViewById(R.id.imgImagemClubeDivisaoAnterior1).setVisibility(View.GONE);
                    this.view.findViewById(R.id.imgImagemClubeDivisaoAnterior2).setVisibility(View.GONE);
                    this.view.findViewById(R.id.imgImagemClubeDivisaoAnterior3).setVisibility(View.GONE);
                    this.view.findViewById(R.id.imgImagemClubeDivisaoAnterior4).setVisibility(View.GONE);
                    this.view.findViewById(R.id.txtClubeDivisaoAnterior1).setVisibility(View.GONE);
                    this.view.findViewById(R.id.txtClubeDivisaoAnterior2).setVisibility(View.GONE);
                    this.view.findViewById(R.id.txtClubeDivisaoAnterior3).setVisibility(View.GONE);
                    this.view.findViewById(R.id.txtClubeDivisaoAnterior4).setVisibility(View.GONE);
                    this.view.findViewById(R.id.cvDivisaoAnterior).setVisibility(View.GONE);
                }

                // Same one-to-four slot rule as the clubs from the lower division, applied to the
                // clubs from the upper division and their own views.
                if (this.clubesDivisaoSuperior  != null && this.clubesDivisaoSuperior .size() == 1) {
                    imageLoader.displayImage(ServidoresEnderecos.IMAGENS(String.valueOf(this.clubesDivisaoSuperior.get(0).getId())), FuncoesBo.getTamanhoImageView(this.densidade, (ImageView) this.view.findViewById(R.id.imgImagemClubeDivisaoSuperior1)));
                    ((TextView) this.view.findViewById(R.id.txtClubeDivisaoSuperior1)).setText(" - "+this.clubesDivisaoSuperior .get(0).getNome());
                    this.view.findViewById(R.id.imgImagemClubeDivisaoSuperior2).setVisibility(View.GONE);
                    this.view.findViewById(R.id.imgImagemClubeDivisaoSuperior3).setVisibility(View.GONE);
                    this.view.findViewById(R.id.imgImagemClubeDivisaoSuperior4).setVisibility(View.GONE);
                    this.view.findViewById(R.id.txtClubeDivisaoSuperior2).setVisibility(View.GONE);
                    this.view.findViewById(R.id.txtClubeDivisaoSuperior3).setVisibility(View.GONE);
                    this.view.findViewById(R.id.txtClubeDivisaoSuperior4).setVisibility(View.GONE);
                } else if (this.clubesDivisaoSuperior  != null && this.clubesDivisaoSuperior .size() == 2) {
                    imageLoader.displayImage(ServidoresEnderecos.IMAGENS(String.valueOf(this.clubesDivisaoSuperior.get(0).getId())), FuncoesBo.getTamanhoImageView(this.densidade, (ImageView) this.view.findViewById(R.id.imgImagemClubeDivisaoSuperior1)));
                    imageLoader.displayImage(ServidoresEnderecos.IMAGENS(String.valueOf(this.clubesDivisaoSuperior.get(1).getId())), FuncoesBo.getTamanhoImageView(this.densidade, (ImageView) this.view.findViewById(R.id.imgImagemClubeDivisaoSuperior2)));
                    ((TextView) this.view.findViewById(R.id.txtClubeDivisaoSuperior1)).setText(" - "+this.clubesDivisaoSuperior .get(0).getNome());
                    ((TextView) this.view.findViewById(R.id.txtClubeDivisaoSuperior2)).setText(" - "+this.clubesDivisaoSuperior .get(1).getNome());
                    this.view.findViewById(R.id.imgImagemClubeDivisaoSuperior3).setVisibility(View.GONE);
                    this.view.findViewById(R.id.imgImagemClubeDivisaoSuperior4).setVisibility(View.GONE);
                    this.view.findViewById(R.id.txtClubeDivisaoSuperior3).setVisibility(View.GONE);
                    this.view.findViewById(R.id.txtClubeDivisaoSuperior4).setVisibility(View.GONE);
                } else if (this.clubesDivisaoSuperior  != null && this.clubesDivisaoSuperior .size() == 3) {
                    imageLoader.displayImage(ServidoresEnderecos.IMAGENS(String.valueOf(this.clubesDivisaoSuperior.get(0).getId())), FuncoesBo.getTamanhoImageView(this.densidade, (ImageView) this.view.findViewById(R.id.imgImagemClubeDivisaoSuperior1)));
                    imageLoader.displayImage(ServidoresEnderecos.IMAGENS(String.valueOf(this.clubesDivisaoSuperior.get(1).getId())), FuncoesBo.getTamanhoImageView(this.densidade, (ImageView) this.view.findViewById(R.id.imgImagemClubeDivisaoSuperior2)));
                    imageLoader.displayImage(ServidoresEnderecos.IMAGENS(String.valueOf(this.clubesDivisaoSuperior.get(2).getId())), FuncoesBo.getTamanhoImageView(this.densidade, (ImageView) this.view.findViewById(R.id.imgImagemClubeDivisaoSuperior3)));
                    ((TextView) this.view.findViewById(R.id.txtClubeDivisaoSuperior1)).setText(" - "+this.clubesDivisaoSuperior .get(0).getNome());
                    ((TextView) this.view.findViewById(R.id.txtClubeDivisaoSuperior2)).setText(" - "+this.clubesDivisaoSuperior .get(1).getNome());
                    ((TextView) this.view.findViewById(R.id.txtClubeDivisaoSuperior3)).setText( " - "+this.clubesDivisaoSuperior .get(2).getNome());
                    this.view.findViewById(R.id.imgImagemClubeDivisaoSuperior4).setVisibility(View.GONE);
                    this.view.findViewById(R.id.txtClubeDivisaoSuperior4).setVisibility(View.GONE);
                } else if (this.clubesDivisaoSuperior  != null && this.clubesDivisaoSuperior .size() == 4) {
                    imageLoader.displayImage(ServidoresEnderecos.IMAGENS(String.valueOf(this.clubesDivisaoSuperior.get(0).getId())), FuncoesBo.getTamanhoImageView(this.densidade, (ImageView) this.view.findViewById(R.id.imgImagemClubeDivisaoSuperior1)));
                    imageLoader.displayImage(ServidoresEnderecos.IMAGENS(String.valueOf(this.clubesDivisaoSuperior.get(1).getId())), FuncoesBo.getTamanhoImageView(this.densidade, (ImageView) this.view.findViewById(R.id.imgImagemClubeDivisaoSuperior2)));
                    imageLoader.displayImage(ServidoresEnderecos.IMAGENS(String.valueOf(this.clubesDivisaoSuperior.get(2).getId())), FuncoesBo.getTamanhoImageView(this.densidade, (ImageView) this.view.findViewById(R.id.imgImagemClubeDivisaoSuperior3)));
                    imageLoader.displayImage(ServidoresEnderecos.IMAGENS(String.valueOf(this.clubesDivisaoSuperior.get(3).getId())), FuncoesBo.getTamanhoImageView(this.densidade, (ImageView) this.view.findViewById(R.id.imgImagemClubeDivisaoSuperior4)));
                    ((TextView) this.view.findViewById(R.id.txtClubeDivisaoSuperior1)).setText(" - "+this.clubesDivisaoSuperior .get(0).getNome());
                    ((TextView) this.view.findViewById(R.id.txtClubeDivisaoSuperior2)).setText(" - "+this.clubesDivisaoSuperior .get(1).getNome());
                    ((TextView) this.view.findViewById(R.id.txtClubeDivisaoSuperior3)).setText(" - "+this.clubesDivisaoSuperior .get(2).getNome());
                    ((TextView) this.view.findViewById(R.id.txtClubeDivisaoSuperior4)).setText(" - "+this.clubesDivisaoSuperior .get(3).getNome());
                } else {
                    // Any size outside one to four, or a null list, removes every slot, the header
                    // and the card cvDivisaoSuperior.
                    this.view.findViewById(R.id.txtVindosDivisaoSuperior).setVisibility(View.GONE);
                    this.view.findViewById(R.id.imgImagemClubeDivisaoSuperior1).setVisibility(View.GONE);
                    this.view.findViewById(R.id.imgImagemClubeDivisaoSuperior2).setVisibility(View.GONE);
                    this.view.findViewById(R.id.imgImagemClubeDivisaoSuperior3).setVisibility(View.GONE);
                    this.view.findViewById(R.id.imgImagemClubeDivisaoSuperior4).setVisibility(View.GONE);
                    this.view.findViewById(R.id.txtClubeDivisaoSuperior1).setVisibility(View.GONE);
                    this.view.findViewById(R.id.txtClubeDivisaoSuperior2).setVisibility(View.GONE);
                    this.view.findViewById(R.id.txtClubeDivisaoSuperior3).setVisibility(View.GONE);
                    this.view.findViewById(R.id.txtClubeDivisaoSuperior4).setVisibility(View.GONE);
                    this.view.findViewById(R.id.cvDivisaoSuperior).setVisibility(View.GONE);
                }

                // Scans indiceTabela for the exact, case-sensitive text "ARTILHEIRO" and stops at
                // the first match. The result decides below whether the four player sections are
                // wired or hidden.
                boolean temArtilheiro= false;
                if(this.indiceTabela != null && this.indiceTabela.size() >0){
                    for(String s :this.indiceTabela){
                        if(s.equals("ARTILHEIRO")){
                            temArtilheiro= true;
                            break;
                        }
                    }
                }

                // Binds the widgets that the listeners and AsyncTasks read later. These
                // assignments have to finish before any toggle can start a task, and they do
                // because the toggles only work once this view is returned.
                this.lvTimeDaSemana = (ListView) this.view.findViewById(R.id.lista);
                this.cVtimeDaSemana = (CardView) this.view.findViewById(R.id.cardTimeDaSemana);
                this.cVbTtimeDaSemana = (CardView) this.view.findViewById(R.id.cardBtTimeDaSemana);
                this.cVfavorito=(CardView) this.view.findViewById(R.id.cardFavoritos);
                this.pbSelecaoDaSemana = (ProgressBar) this.view.findViewById(R.id.pbSelecaDaSemana);
                this.pbSelecaoDaSemana.setVisibility(View.GONE);
                this.btSelecaoDaRodadaAtual = (ToggleButton) this.view.findViewById(R.id.btSelecaoDaRodadaAtual);
                this.lvMelhoresCampeonato = (ListView) this.view.findViewById(R.id.listaMelhoresCampeonato);
                this.lvFavoritos = (ListView) this.view.findViewById(R.id.listaFavoritos);
                this.cVmelhoresCampeonato = (CardView) this.view.findViewById(R.id.cardMelhoresCampeonato);
                this.cVbTmelhoresCampeonato = (CardView) this.view.findViewById(R.id.cardBtMelhoresCampeonato);
                this.pbMelhoresCampeonato = (ProgressBar) this.view.findViewById(R.id.pbMelhoresCampeonato);
                this.btMelhoresCampeonato = (ToggleButton) this.view.findViewById(R.id.btMelhoresCampeonato);

                this.lvMelhoresMarcadores = (ListView) this.view.findViewById(R.id.listaMelhoresMarcadores);
                this.cVmelhoresMarcadores = (CardView) this.view.findViewById(R.id.cardMelhoresMarcadores);
                this.cVbTmelhoresMarcadores = (CardView) this.view.findViewById(R.id.cardBtMelhoresMarcadores);
                this.pbMelhoresMarcadores = (ProgressBar) this.view.findViewById(R.id.pbMelhoresMarcadores);
                this.btMelhoresMarcadores = (ToggleButton) this.view.findViewById(R.id.btMelhoresMarcadores);

                this.lvMelhoresDribladores = (ListView) this.view.findViewById(R.id.listaMelhoresDribladores);
                this.cVmelhoresDribladores = (CardView) this.view.findViewById(R.id.cardMelhoresDribladores);
                this.cVbTmelhoresDribladores = (CardView) this.view.findViewById(R.id.cardBtMelhoresDribladores);
                this.pbMelhoresDribladores = (ProgressBar) this.view.findViewById(R.id.pbMelhoresDribladores);
                this.pbFavoritos= (ProgressBar) this.view.findViewById(R.id.pbFavoritos);
                this.btMelhoresDribladores = (ToggleButton) this.view.findViewById(R.id.btMelhoresDribladores);
                this.btFavorito= (ToggleButton) this.view.findViewById(R.id.btFavoritos);

                // With no standings rows there is nothing to pick, so the favorites toggle is
                // hidden. The favorites card itself starts hidden in every case.
                if(this.classificacaos.size() <= 0){
                    this.btFavorito.setVisibility(View.GONE);
                }
                this.cVfavorito.setVisibility(View.GONE);
                // setText gives the label shown before the first tap. After that, the ToggleButton
                // switches between textOn when checked and textOff when unchecked.
                this.btFavorito.setText(getContext().getString(R.string.troque_time_favorito_aqui));
                this.btFavorito.setTextOn(getContext().getString(R.string.voltar));
                this.btFavorito.setTextOff(getContext().getString(R.string.favoritos));
                this.btFavorito.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // isChecked already reflects the tap, so an unchecked state closes the
                        // card. The map and adapter are kept until the next check rebuilds them.
                        if(!btFavorito.isChecked()){
                            cVfavorito.setVisibility(View.GONE);
                        }else{
                            btFavorito.setChecked(true);
                            // Puts every standings row again on each check, keyed by
                            // Integer.valueOf of the team id. A repeated id keeps the last row
                            // seen, and each id must be a decimal integer string for the key to be
                            // built.
                            for(Classificacao classificacao : classificacaos){
                                hashFavoritos.put(Integer.valueOf(classificacao.getN_TeamID()),classificacao);
                            }

                            cVfavorito.setVisibility(View.VISIBLE);
                            pbFavoritos.setVisibility(View.VISIBLE);
                            // Rows are taken from the map's values, so they appear in HashMap
                            // iteration order, not in standings order.
                            lvFavoritos.setAdapter(new ClassificacaoAdapters(getContext(),new ArrayList<>(hashFavoritos.values())));
                            // The adapter is set synchronously, so the list is sized right away
                            // and the progress bar is shown and hidden within this single click.
                            setListViewHeightBasedOnItems(lvFavoritos);
                            pbFavoritos.setVisibility(View.INVISIBLE);

                            // Tapping a team builds a Favorito and asks for confirmation. Nothing
                            // is stored until the positive button is pressed.
                            lvFavoritos.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                @Override
                                public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                                    try{
                                        // The club name and id pass through removerAcentos. The
                                        // championship id is lowercased before the accents are
                                        // stripped.
                                        Favorito favorito= new Favorito();
                                        favorito.setClube(FuncoesBo.getInstance().removerAcentos(((Classificacao)lvFavoritos.getItemAtPosition(i)).getNome()));
                                        favorito.setCampeonato(FuncoesBo.getInstance().removerAcentos(idCampeonato.toLowerCase()));
                                        favorito.setIdClube(FuncoesBo.getInstance().removerAcentos(((Classificacao)lvFavoritos.getItemAtPosition(i)).getN_TeamID()));

                                        final JSONObject jsonObject= new JSONObject();
                                        jsonObject.putOpt("clube", favorito.getClube());
                                        jsonObject.putOpt("campeonato", favorito.getCampeonato());

                                        // The message capitalizes only the first character of the
                                        // stripped club name; for example, "abc" is shown as
                                        // "Abc".
                                        AlertDialog.Builder builder= FuncoesBo.getInstance().alerta(getContext(),null);
                                        builder.setMessage("Você escolheu o "+favorito.getClube().substring(0,1).toUpperCase().concat(favorito.getClube().substring(1)) +" como clube favorito")
                                                .setPositiveButton(getString(R.string.ok),  new DialogInterface.OnClickListener() {
                                                    @Override
                                                    public void onClick(DialogInterface dialogInterface, int i) {
                                                        try{
                                                            // If the championship has no favorite yet, a new row
                                                            // is created. Otherwise the existing one is loaded
                                                            // and its club, championship and club id are
                                                            // overwritten. In both cases the activity is
                                                            // finished and relaunched with its own intent, so
                                                            // screens built from the old favorite are rebuilt.
                                                            if(!FavoritoBo.getInstance().verificaSePossuiFavoritoNesseCampeonato(getContext(),idCampeonato)){
                                                                DatabaseHelper.getInstace(getContext()).getFavoritoDao().create(favorito);
                                                                // The intent is read from the activity before
                                                                // finish(), and startActivity then relaunches that
                                                                // same intent.
                                                                Intent intent = requireActivity().getIntent();
                                                                getActivity().finish();
                                                                startActivity(intent);
                                                            }else {
                                                                Favorito atualFavorito= new Favorito();
                                                                atualFavorito=FavoritoBo.getInstance().carregaFavoritoDesseCampeonato(getContext(),idCampeonato);
                                                                atualFavorito.setClube(favorito.getClube());
                                                                atualFavorito.setCampeonato(idCampeonato);
                                                                atualFavorito.setIdClube(favorito.getIdClube());
                                                                DatabaseHelper.getInstace(getContext()).getFavoritoDao().update(atualFavorito);
                                                                Intent intent = requireActivity().getIntent();
                                                                getActivity().finish();
                                                                startActivity(intent);
                                                            }
                                                        }catch(Exception ex){
                                                            // A database failure is printed and logged through
                                                            // LogAppDao. The activity is not restarted in that
                                                            // case.
                                                            ex.printStackTrace();
                                                            LogAppDao.getInstance().regitraLogErroApp(ex, getContext());
                                                        }
                                                    }
                                                })
                                                .setNegativeButton(getString(R.string.alterar),  new DialogInterface.OnClickListener() {
                                                    @Override
                                                    public void onClick(DialogInterface dialogInterface, int i) {
                                                        // Uses the dialog field assigned just below at
                                                        // create(). The field is set before the dialog can
                                                        // be shown, so it is never null when this button is
                                                        // pressed.
                                                        dialog.cancel();
                                                    }
                                                });
                                        // Each item tap creates a new dialog and replaces the
                                        // field, so the negative button always cancels the most
                                        // recent one.
                                        dialog = builder.create();
                                        if (dialog != null) {
                                            dialog.show();
                                        }
                                    }catch(Exception ex){
                                        // Errors from building the favorite or the dialog are
                                        // printed and logged through LogAppDao, and no dialog
                                        // appears.
                                        ex.printStackTrace();
                                        LogAppDao.getInstance().regitraLogErroApp(ex, getContext());
                                    }
                                }
                            });
                        }
                    }
                });

                // Only leagues whose indiceTabela lists "ARTILHEIRO" get the four player sections.
                // Each starts with its card hidden and a toggle that loads data on demand.
                if(temArtilheiro) {
                    this.cVtimeDaSemana.setVisibility(View.GONE);
                    this.btSelecaoDaRodadaAtual.setText(getContext().getString(R.string.carregar_melhores_rodada_atual));
                    this.btSelecaoDaRodadaAtual.setTextOn(getContext().getString(R.string.voltar));
                    this.btSelecaoDaRodadaAtual.setTextOff(getContext().getString(R.string.carregar_melhores_rodada_atual));
                    this.btSelecaoDaRodadaAtual.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Unchecking hides the card and clears timeDaSemana. Checking starts a
                            // new SelecaoDaSemana, whose onPreExecute shows the card and progress
                            // bar and whose onPostExecute unchecks the toggle again if no rows
                            // arrive.
                            if (!btSelecaoDaRodadaAtual.isChecked()) {
                                cVtimeDaSemana.setVisibility(View.GONE);
                                if (timeDaSemana != null) {
                                    timeDaSemana.clear();
                                }
                            } else {
                                // Sets the checked state the tap already produced, so the toggle
                                // stays checked while the task runs.
                                btSelecaoDaRodadaAtual.setChecked(true);
                                new SelecaoDaSemana().execute();
                            }
                        }
                    });

                    // Best ratings section: the card stays hidden until the toggle is checked and
                    // a MelhoresJogadores task with "NOTAS" makes it visible.
                    this.cVmelhoresCampeonato.setVisibility(View.GONE);
                    this.btMelhoresCampeonato.setText(getContext().getString(R.string.carregar_melhores_notas));
                    this.btMelhoresCampeonato.setTextOn(getContext().getString(R.string.voltar));
                    this.btMelhoresCampeonato.setTextOff(getContext().getString(R.string.carregar_melhores_notas));
                    this.btMelhoresCampeonato.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (!btMelhoresCampeonato.isChecked()) {
                                cVmelhoresCampeonato.setVisibility(View.GONE);
                            } else {
                                btMelhoresCampeonato.setChecked(true);
                                // parametro is a shared field; each MelhoresJogadores copies it
                                // when it is created, so it must be set before the task is built.
                                parametro = "NOTAS";
                                new MelhoresJogadores().execute();
                            }
                        }
                    });
                    // Scorers section, wired like the ratings section but with parametro
                    // "MARCADORES" and its own card, list and progress bar.
                    this.cVmelhoresMarcadores.setVisibility(View.GONE);
                    this.btMelhoresMarcadores.setText(getContext().getString(R.string.carregar_melhores_marcadores));
                    this.btMelhoresMarcadores.setTextOn(getContext().getString(R.string.voltar));
                    this.btMelhoresMarcadores.setTextOff(getContext().getString(R.string.carregar_melhores_marcadores));
                    this.btMelhoresMarcadores.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (!btMelhoresMarcadores.isChecked()) {
                                cVmelhoresMarcadores.setVisibility(View.GONE);
                            } else {
                                btMelhoresMarcadores.setChecked(true);
                                // Uses the same shared-field handoff as the ratings toggle, so the
                                // value is assigned before the task is constructed.
                                parametro = "MARCADORES";
                                new MelhoresJogadores().execute();
                            }
                        }
                    });
                    // Dribblers section, wired like the others with parametro "DRIBLADORES".
                    this.cVmelhoresDribladores.setVisibility(View.GONE);
                    this.btMelhoresDribladores.setText(getContext().getString(R.string.carregar_melhores_dribladores));
                    this.btMelhoresDribladores.setTextOn(getContext().getString(R.string.voltar));
                    this.btMelhoresDribladores.setTextOff(getContext().getString(R.string.carregar_melhores_dribladores));
                    this.btMelhoresDribladores.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (!btMelhoresDribladores.isChecked()) {
                                cVmelhoresDribladores.setVisibility(View.GONE);
                            } else {
                                btMelhoresDribladores.setChecked(true);
                                // Set immediately before construction, because MelhoresJogadores
                                // copies the field when it is instantiated.
                                parametro = "DRIBLADORES";
                                new MelhoresJogadores().execute();
                            }
                        }
                    });
                }else{
                    // Without "ARTILHEIRO", every list, card, button card, progress bar and toggle
                    // of the four player sections is removed. No listener is set on them, so no
                    // task can start.
                    this.lvTimeDaSemana.setVisibility(View.GONE);
                    this.cVtimeDaSemana.setVisibility(View.GONE);
                    this.cVbTtimeDaSemana.setVisibility(View.GONE);
                    this.pbSelecaoDaSemana .setVisibility(View.GONE);
                    this.btSelecaoDaRodadaAtual.setVisibility(View.GONE);
                    this.lvMelhoresCampeonato.setVisibility(View.GONE);
                    this.cVmelhoresCampeonato.setVisibility(View.GONE);
                    this.cVbTmelhoresCampeonato.setVisibility(View.GONE);
                    this.pbMelhoresCampeonato.setVisibility(View.GONE);
                    this.btMelhoresCampeonato.setVisibility(View.GONE);
                    this.lvMelhoresMarcadores.setVisibility(View.GONE);
                    this.cVmelhoresMarcadores.setVisibility(View.GONE);
                    this.cVbTmelhoresMarcadores.setVisibility(View.GONE);
                    this.pbMelhoresMarcadores.setVisibility(View.GONE);
                    this.btMelhoresMarcadores.setVisibility(View.GONE);
                    this.lvMelhoresDribladores.setVisibility(View.GONE);
                    this.cVmelhoresDribladores.setVisibility(View.GONE);
                    this.cVbTmelhoresDribladores.setVisibility(View.GONE);
                    this.pbMelhoresDribladores.setVisibility(View.GONE);
                    this.btMelhoresDribladores.setVisibility(View.GONE);
                }
            }
            // Returns the cached view on every call, including later ones that skip the setup
            // block.
            return this.view;
        }catch(Exception ex){
            ex.printStackTrace();
            return LogAppDao.getInstance().getLogAppError(inflater, container,ex,this.getContext());
        }
    }

    /**
     * Lets a ListView inside a scrolling layout show all its rows by setting its height to the sum
     * of the rows' measured heights, the dividers and the vertical padding. For example, three
     * rows of 100 px, a 2 px divider and 8 px padding at top and bottom give 300 + 2×2 + 16 = 320
     * px. Returns false and changes nothing when no adapter is set.
     */
    public static boolean setListViewHeightBasedOnItems(ListView listView) {

        ListAdapter listAdapter = listView.getAdapter();
        if (listAdapter != null) {

            // Every adapter row is measured, so the work grows with the item count.
            int numberOfItems = listAdapter.getCount();

            // Get total height of all items.
            int totalItemsHeight = 0;
            // Each row is measured with a width of at most 300 dp and an unbounded height. At
            // density 2.0, for example, the limit is 600 px.
            for (int itemPos = 0; itemPos < numberOfItems; itemPos++) {
                float px = 300 * (listView.getResources().getDisplayMetrics().density);
                // Passing a null convertView makes the adapter create a fresh row view, which is
                // used only for measuring and then dropped.
                View item = listAdapter.getView(itemPos, null, listView);
                item.measure(View.MeasureSpec.makeMeasureSpec((int)px, View.MeasureSpec.AT_MOST), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
                totalItemsHeight += item.getMeasuredHeight();
            }

            // Get total height of all item dividers.
            int totalDividersHeight = listView.getDividerHeight() *
                    (numberOfItems - 1);

            // Get padding
            int totalPadding = listView.getPaddingTop() + listView.getPaddingBottom();

            // Set list height.
            ViewGroup.LayoutParams params = listView.getLayoutParams();
            // Replaces the height in the list's current layout params, so the list no longer
            // relies on its own scrolling to show every row.
            params.height = totalItemsHeight + totalDividersHeight + totalPadding;
            listView.setLayoutParams(params);
            // Asks for a new layout pass so the new height takes effect on screen.
            listView.requestLayout();

            return true;

        } else {

            return false;

        }
    }

    /**
     * Loads one player ranking for idCampeonato off the main thread. onPreExecute shows the
     * section's card and spinner. doInBackground fetches the JSON chosen by parametro and parses
     * it into melhoresCampeonatos. onPostExecute either fills the matching list or shows the
     * unavailable-data toast and resets that section.
     */
    private class MelhoresJogadores extends AsyncTask<Void,Void,Void> {
        /**
         * Captured when the task is created, so a task started for ratings still fills the ratings
         * list even if another toggle changes the shared field before it finishes.
         */
        private final String parametro = InformacoesLigaFragments.this.parametro;
        /**
         * Starts as an empty list, so a failed fetch or parse leaves size 0 and onPostExecute
         * takes the unavailable-data branch.
         */
        private ArrayList<Estatisticas> melhoresCampeonatos= new ArrayList<>();
        @Override
        protected Void doInBackground(Void... voids) {
            try{
                String jsonMelhores=null;
                // The three checks are independent, and at most one of them matches. A parametro
                // matching none leaves jsonMelhores null.
                if(parametro.equals("NOTAS")){
                    jsonMelhores=ClassificacaoBo.getInstance().jsonMelhoresNotas(idCampeonato,distribuicaoApp);
                }
                if(parametro.equals("MARCADORES")){
                    jsonMelhores=ClassificacaoBo.getInstance().jsonMelhoresMarcadores(idCampeonato,distribuicaoApp);
                }
                if(parametro.equals("DRIBLADORES")){
                    jsonMelhores=ClassificacaoBo.getInstance().jsonMelhoresDribladores(idCampeonato,distribuicaoApp);
                }
                // The literal text "null" is treated like a missing response, so only a real JSON
                // body reaches the parser.
                if(jsonMelhores != null && !jsonMelhores.equals("null")){
                    JSONObject jsonObjectMelhores= new JSONObject(jsonMelhores);
                    melhoresCampeonatos=ClassificacaoBo.getInstance().getMelhoresCampeonato(jsonObjectMelhores);
                }
            }catch(Exception ex){
                // Any network or parse error is printed and logged. The list stays as it was,
                // which sends onPostExecute to the toast branch.
                ex.printStackTrace();
                LogAppDao.getInstance().regitraLogErroApp(ex, getContext());
            }
            return null;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Runs on the main thread before the fetch. It reveals only the card and spinner of
            // the section the task was created for.
            if(parametro.equals("NOTAS")){
                cVmelhoresCampeonato.setVisibility(View.VISIBLE);
                pbMelhoresCampeonato.setVisibility(View.VISIBLE);
            }else if(parametro.equals("MARCADORES")){
                cVmelhoresMarcadores.setVisibility(View.VISIBLE);
                pbMelhoresMarcadores.setVisibility(View.VISIBLE);
            }else if(parametro.equals("DRIBLADORES")){
                cVmelhoresDribladores.setVisibility(View.VISIBLE);
                pbMelhoresDribladores.setVisibility(View.VISIBLE);
            }
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            // Each branch requires a non-empty list and the matching parametro. It sets the
            // adapter, sizes the list to fit every row and hides the spinner with INVISIBLE, so
            // the layout does not shift.
            if(melhoresCampeonatos != null && melhoresCampeonatos.size()>0 && parametro.equals("NOTAS")) {
                lvMelhoresCampeonato.setAdapter(new AdaptersMelhoresCampeonatos(getContext(), melhoresCampeonatos));
                setListViewHeightBasedOnItems(lvMelhoresCampeonato);
                pbMelhoresCampeonato.setVisibility(View.INVISIBLE);
            }else if(melhoresCampeonatos != null && melhoresCampeonatos.size()>0 && parametro.equals("MARCADORES")) {
                lvMelhoresMarcadores.setAdapter(new AdaptersMelhoresCampeonatos(getContext(),melhoresCampeonatos));
                setListViewHeightBasedOnItems(lvMelhoresMarcadores);
                pbMelhoresMarcadores.setVisibility(View.INVISIBLE);
            }else if(melhoresCampeonatos != null && melhoresCampeonatos.size()>0 && parametro.equals("DRIBLADORES")) {
                lvMelhoresDribladores.setAdapter(new AdaptersMelhoresCampeonatos(getContext(),melhoresCampeonatos));
                setListViewHeightBasedOnItems(lvMelhoresDribladores);
                pbMelhoresDribladores.setVisibility(View.INVISIBLE);
            }else{
                // Reached when no rows arrived or parametro is none of the three. The matching
                // toggle is unchecked so the next tap starts a new fetch, and the card and spinner
                // are removed.
                FuncoesBo.getInstance().toastLong(getString(R.string.dados_indisponiveis), getContext()).show();
                if(parametro.equals("NOTAS")) {
                    btMelhoresCampeonato.setChecked(false);
                    cVmelhoresCampeonato.setVisibility(View.GONE);
                    pbMelhoresCampeonato.setVisibility(View.GONE);
                }
                if(parametro.equals("DRIBLADORES")) {
                    btMelhoresDribladores.setChecked(false);
                    cVmelhoresDribladores.setVisibility(View.GONE);
                    pbMelhoresDribladores.setVisibility(View.GONE);
                }
                if(parametro.equals("MARCADORES")) {
                    btMelhoresMarcadores.setChecked(false);
                    cVmelhoresMarcadores.setVisibility(View.GONE);
                    pbMelhoresMarcadores.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * Loads the team of the week for the round shown in the league. onPreExecute reveals the card
     * and spinner, doInBackground stores the parsed rows in the shared timeDaSemana field, and
     * onPostExecute fills lvTimeDaSemana or resets the section.
     */
    private class SelecaoDaSemana extends AsyncTask<Void, Void, Void> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Runs on the main thread before the fetch starts, so the card and spinner appear as
            // soon as the toggle is checked.
            cVtimeDaSemana.setVisibility(View.VISIBLE);
            pbSelecaoDaSemana.setVisibility(View.VISIBLE);
        }

        @Override
        protected Void doInBackground(Void... voids) {
            try {
                // Uses the current round's id when it is present. Otherwise it asks
                // retornaRodadaAnterior for a round from rounds and uses that id. The request path
                // joins idCampeonato, idTemporada and the chosen round id.
                if (rodadaAtual.getId() != null) {
                    String json = FuncoesBo.getInstance().getJSONFromAPI("https://api.sofascore.com/api/v1/unique-tournament/" + idCampeonato + "/season/" + idTemporada + "/team-of-the-week/" + rodadaAtual.getId());
                    // A null response leaves timeDaSemana unchanged. After an uncheck that is the
                    // cleared list, so onPostExecute shows the unavailable-data toast.
                    if (json != null) {
                        JSONObject jsonObject = new JSONObject(json);
                        // Assigned on the background thread and read in onPostExecute, which
                        // AsyncTask runs on the main thread after this method returns.
                        timeDaSemana = ClassificacaoBo.getInstance().getTimeDaSemana(jsonObject);

                    }
                }else{
                    Round roundAgora=FuncoesBo.getInstance().retornaRodadaAnterior(rounds, rodadaAtual);
                    String json = FuncoesBo.getInstance().getJSONFromAPI("https://api.sofascore.com/api/v1/unique-tournament/" + idCampeonato + "/season/" + idTemporada + "/team-of-the-week/" + roundAgora.getId());
                    if (json != null) {
                        JSONObject jsonObject = new JSONObject(json);
                        timeDaSemana = ClassificacaoBo.getInstance().getTimeDaSemana(jsonObject);

                    }
                }
            } catch (Exception ex) {
                // Errors, including a failure to find a round, are printed and logged. The method
                // still returns normally, so onPostExecute runs and reports that no data is
                // available.
                ex.printStackTrace();
                LogAppDao.getInstance().regitraLogErroApp(ex, getContext());
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            // The spinner is hidden first in both outcomes. The failure branch then removes it
            // completely with GONE.
            pbSelecaoDaSemana.setVisibility(View.INVISIBLE);
            if (timeDaSemana != null && timeDaSemana.size() > 0 && lvTimeDaSemana != null) {
                // Passes the "informacoesLiga" string to FichaJogoAdapters along with the rows,
                // then sizes the list so every player row shows inside the card.
                lvTimeDaSemana.setAdapter(new FichaJogoAdapters(getContext(), timeDaSemana,"informacoesLiga"));
                setListViewHeightBasedOnItems(lvTimeDaSemana);
            } else {
                // Shows the unavailable-data toast, unchecks the toggle so it can be retried, and
                // hides the card and spinner.
                FuncoesBo.getInstance().toastLong(getString(R.string.dados_indisponiveis), getContext()).show();
                btSelecaoDaRodadaAtual.setChecked(false);
                cVtimeDaSemana.setVisibility(View.GONE);
                pbSelecaoDaSemana.setVisibility(View.GONE);
            }
        }
    }
}
