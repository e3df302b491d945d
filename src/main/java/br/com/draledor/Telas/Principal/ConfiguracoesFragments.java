/*
 * Builds the settings screen. On the first onCreateView it binds the widgets from the layout,
 * hides many of them, and fills the rest from the Configuracao that ConfiguracaoBo loads. Clicks
 * go through onClick. The notification checkboxes write an "S"/"N" flag into the shared
 * configuracao field, rebuild its JSON and hand it to ConfiguracaoBo.setConfig, while the
 * favourite-championships and language buttons open AlertDialogPadrao popups. The championship
 * list is fetched on a background AsyncTask only when the cached campeonatos list is null or
 * empty, or when the user asks to refresh it. The configuracao, campeonatos and alertDialogPadrao
 * fields are shared by the screen, the popups and that task.
 */
package br.com.draledor.Telas.Principal;

import android.content.Context;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import br.com.draledor.Adapters.ListView.IdiomaAdapters;
import br.com.draledor.Adapters.RecyclerView.AdapterRecyclerViewCampeonatosFavoritos;
import br.com.draledor.Model.Campeonato;
import br.com.draledor.Model.CampeonatoBo;
import br.com.draledor.Model.Configuracao;
import br.com.draledor.Model.DistribuicaoApp;
import br.com.draledor.Model.Menu;
import br.com.draledor.Padroes.AlertDialogPadrao;
import br.com.draledor.R;
import br.com.draledor.Regras.ConfiguracaoBo;
import br.com.draledor.Regras.FuncoesBo;
import br.com.draledor.Regras.LogAppDao;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Locale;

/**
 * The hosting context must implement OnFragmentInteractionListener, or onAttach throws. The
 * fragment is also the click listener for its own widgets and the row callback passed to the
 * championships adapter when a cached list is shown.
 */
public class ConfiguracoesFragments extends Fragment implements AdapterRecyclerViewCampeonatosFavoritos.OnDataSelected, View.OnClickListener {

    /**
     * Set in onAttach and cleared in onDetach, so onButtonPressed forwards only while the fragment
     * is attached.
     */
    private OnFragmentInteractionListener mListener;
    /**
     * Cached inflated layout. Because onCreateView inflates only while this is null, returning to
     * the fragment reuses the same widgets and their state instead of reloading the settings.
     */
    private View view;

    //Campeonatos
    private ArrayList<Campeonato> campeonatos;
    private DistribuicaoApp distribuicaoApp;
    /**
     * Starts as an empty object and is replaced in onCreateView by the loaded settings. The click
     * handlers and both popups edit this instance in place before passing it on to ConfiguracaoBo.
     */
    private Configuracao configuracao = new Configuracao();

    //Pop UP campeonatosFavoritos
    private Button btCampeonatosFavoritos;
    private Button btIdioma;
    private Button btVoltar;
    private Button btRemoverConta;
    /**
     * Popup currently open, overwritten by each popup builder. The championships popup's back
     * button sets it to null after closing it, and the background task's onPostExecute checks it.
     */
    private AlertDialogPadrao alertDialogPadrao;
    /**
     * Rebound every time the championships popup is built, so it always points at the list inside
     * the most recent popup, which is where the fetch results are placed.
     */
    private RecyclerView rvCampeonatosFavoritos;
    private LinearLayout llFundo;
    private TextView tvSobre;
    private TextView txtSobre;
    private TextView tvtFonte;
    private TextView tvtVersao;
    private TextView tvEmailCartola;
    private TextView tvNomeCartola;
    private TextView tvSenha;
    private TextView tvIdCartola;
    private TextView tvVesao;
    private TextView tvFonte;
    private TextView txtDataUltimaAtualizacaoCampeonatos;
    private TextView tvPoliticaPrivacidade;
    private TextView tvDataAtualizacao;
    private EditText nomeClubeCartola;
    private EditText senhaCartola;
    private EditText emailCartola;
    private EditText idCartola;
    private EditText emailGeral;
    private TextView tvEmailGeral;

    //Card View
    private CardView cvIdioma;
    private CardView cvPoliticaPrivadidade;

    //Check Box
    private CheckBox cbNotificaGolsJogosAoVivo;
    private CheckBox cbNotificaGolsFavoritos;
    private CheckBox cbNotificaComentarioTorcida;
    private CheckBox cbNotificaGolsSomenteCampeonatosFavoritos;
    private CheckBox cbNotificaGolsComAvisoSonoro;
    private CheckBox cbNotificaNovosVideos;
    private CheckBox cbMostraTelaBoasVinda;
    private CheckBox cbEmailCartola;
    private CheckBox cbNomeTimeCartola;
    private CheckBox cbSenhaCartola;
    private CheckBox cbIdCartola;
    private CheckBox cbEmailGeral;

    /**
     * Android recreates fragments through this no-argument constructor, in which case
     * distribuicaoApp stays null.
     */
    public ConfiguracoesFragments() {
        // Required empty public constructor
    }

    public ConfiguracoesFragments(DistribuicaoApp distribuicaoApp) {
        this.distribuicaoApp = distribuicaoApp;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // carregaVariaveisTela must run before atualizaConfiguracoes, because the latter writes
        // into the checkboxes and text fields that the former looks up from view.
        if(view == null) {
            // Inflate the layout for this fragment
            view = inflater.inflate(R.layout.activity_configuracao, container, false);

            //IDs
            this.carregaVariaveisTela();

            //Atualiza a tela com as configuracoes
            this.atualizaConfiguracoes(configuracao = ConfiguracaoBo.getInstance().CarregaConfiguracoes(this.getContext()));
        }
        return view;
    }

    public void onButtonPressed(Uri uri) {
        if (mListener != null) {
            mListener.onFragmentInteraction(uri);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Fails at attach time with a RuntimeException naming the context when the host does not
        // implement the callback interface.
        if (context instanceof OnFragmentInteractionListener) {
            mListener = (OnFragmentInteractionListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mListener = null;
    }

    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(Uri uri);
    }

    /**
     * Row-selection callback required by the adapter interface; a tap on a championship row takes
     * no action here.
     */
    @Override
    public void onDataSelected(View v, int position) {

    }

    @Override
    public void onClick(View view)
    {
        // Dispatches on the clicked view's id. The email, password and team-name cases flip the
        // enabled state of their paired text field, so repeated clicks alternate it between
        // enabled and disabled.
        switch (view.getId())
        {
            case R.id.btCampeonatosFavoritos:
                this.montaAlertDialogCampeonatosFavoritos();
                break;

            case R.id.cbEmailCartola:
                if(emailCartola.isEnabled()) {
                    emailCartola.setEnabled(false);
                } else {
                    emailCartola.setEnabled(true);
                }
                break;

            case R.id.cbEmailGeral:
                if(emailGeral.isEnabled()) {
                    emailGeral.setEnabled(false);
                } else {
                    emailGeral.setEnabled(true);
                }
                break;

            case R.id.cbSenhaCartola:
                if(senhaCartola.isEnabled()) {
                    senhaCartola.setEnabled(false);
                } else {
                    senhaCartola.setEnabled(true);
                }
                break;

            case R.id.cbNomeTimeCartola:
                if(nomeClubeCartola.isEnabled()) {
                    nomeClubeCartola.setEnabled(false);
                } else {
                    nomeClubeCartola.setEnabled(true);
                }
                break;

            case R.id.btIdioma:
                this.montaAlertDialogIdiomas();
                break;

            // Each notification case takes the same three steps. It stores "S" when the box is
            // checked and "N" otherwise, rebuilds the JSON in dados from the updated object, then
            // hands the object to ConfiguracaoBo. Without the middle step, dados would still hold
            // the previous JSON. Unchecking stores "N", which atualizaConfiguracoes later reads
            // back as unchecked because it tests contains("S").
            case R.id.cbNotificaGolsFavoritos:
                configuracao.setNotificaGolsSomenteFavorito(cbNotificaGolsFavoritos.isChecked() ? "S" : "N");
                configuracao.setDados(ConfiguracaoBo.getInstance().montaJsonConfiguracao(configuracao,this.requireContext()));
                ConfiguracaoBo.getInstance().setConfig(configuracao);
                break;

            case R.id.cbNotificaGolsAvisoSonoro:
                configuracao.setNotificaGolsComAvisoSonoro(cbNotificaGolsComAvisoSonoro.isChecked() ? "S" : "N");
                configuracao.setDados(ConfiguracaoBo.getInstance().montaJsonConfiguracao(configuracao,this.requireContext()));
                ConfiguracaoBo.getInstance().setConfig(configuracao);
                break;

            case R.id.cbNotificaGolsSomenteCampeonatosFavoritos:
                configuracao.setNotificaGolsSomenteCampeonatosFavoritos(cbNotificaGolsSomenteCampeonatosFavoritos.isChecked() ? "S" : "N");
                configuracao.setDados(ConfiguracaoBo.getInstance().montaJsonConfiguracao(configuracao,this.requireContext()));
                ConfiguracaoBo.getInstance().setConfig(configuracao);
                break;

            // Unlike the other field toggles, enabling the id field also marks it as selected.
            case R.id.cbIdCartola:
                if(idCartola.isEnabled()) {
                    idCartola.setEnabled(false);
                } else {
                    idCartola.setEnabled(true);
                    idCartola.setSelected(true);
                }
                break;
        }
    }

    private void montaAlertDialogCampeonatosFavoritos()
    {
        // Each call creates a new popup and overwrites alertDialogPadrao. The lines below also
        // rebind btVoltar and rvCampeonatosFavoritos to this popup's views.
        alertDialogPadrao = new AlertDialogPadrao(this.getContext(), R.layout.campeonatos_favoritos, false);
        alertDialogPadrao.show();

        //IDs
        final ProgressBar progressBar = alertDialogPadrao.getView().findViewById(R.id.progressBar);
        // Hidden until a fetch starts. getListaCampeonatos shows it in onPreExecute and hides it
        // again in onPostExecute.
        progressBar.setVisibility(View.INVISIBLE);
        btVoltar = alertDialogPadrao.getView().findViewById(R.id.btVoltar);
        final Button btAtualizarCampeonatos = alertDialogPadrao.getView().findViewById(R.id.btAtualizarCampeonatos);
        rvCampeonatosFavoritos = alertDialogPadrao.getView().findViewById(R.id.lvCampeonatosFavoritos);

        // Back copies the current campeonatos list into configuracao, closes the popup and clears
        // alertDialogPadrao. No setConfig call happens here, so this handler only changes the
        // in-memory object.
        btVoltar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                configuracao.setCampeonatos(campeonatos);
                alertDialogPadrao.fechaAlertDialog();
                alertDialogPadrao = null;
            }
        });
        // Refresh always starts a new download, whether or not a list is already cached.
        btAtualizarCampeonatos.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getListaCampeonatos(progressBar, btAtualizarCampeonatos, btVoltar, rvCampeonatosFavoritos);

            }
        });
        // Example: after settings load with an empty list, size() is 0, so opening the popup
        // starts a fetch. On a later open with a filled list, the adapter is built straight from
        // the cached entries without any download.
        if(campeonatos == null || campeonatos.size() == 0 ) {
            getListaCampeonatos(progressBar, btAtualizarCampeonatos, btVoltar, rvCampeonatosFavoritos);

        } else {
            rvCampeonatosFavoritos.setAdapter(new AdapterRecyclerViewCampeonatosFavoritos(requireContext(), this, campeonatos));
        }
    }

    /**
     * Downloads the championship list on an AsyncTask. The UI thread shows the progress bar and
     * disables both buttons. The worker thread calls CampeonatoBo and stores the result in the
     * shared campeonatos field. The UI thread then fills the popup's list and restores the
     * buttons.
     */
    private void getListaCampeonatos(final ProgressBar progressBar,final Button btAtualizarCampeonatos, final Button btSalvar, final RecyclerView view)
    {
        new AsyncTask<Void, Void, ArrayList<Campeonato>>()
        {
            @Override
            protected void onPreExecute()
            {
                super.onPreExecute();
                // Disabling both buttons keeps the user from closing the popup or starting a
                // second fetch while this one is running.
                progressBar.setVisibility(View.VISIBLE);
                btAtualizarCampeonatos.setEnabled(false);
                btSalvar.setEnabled(false);
            }

            @Override
            protected ArrayList<Campeonato> doInBackground(Void... voids)
            {

                // The distribution comes from FuncoesBo, and the flag true is passed through as
                // is. The result also replaces the campeonatos field from the worker thread,
                // before onPostExecute runs.
                try
                {
                    //Chamar o serviço para recuperar os campeonatos
                    campeonatos =  CampeonatoBo.getInstance().getListaCampeonatos(FuncoesBo.getInstance().getDistribuicaoApp(requireContext()) ,getContext(), true);

                    return campeonatos;

                }
                catch (final Exception e)
                {
                    // On failure the exception is printed and logged through LogAppDao. The
                    // buttons are re-enabled and a short toast with the message is shown through
                    // runOnUiThread, because doInBackground runs off the UI thread and cannot
                    // touch views.
                    e.printStackTrace();
                    LogAppDao.getInstance().regitraLogErroApp(e, getContext());
                    requireActivity().runOnUiThread(new Runnable()
                    {
                        public void run()
                        {
                            btAtualizarCampeonatos.setEnabled(true);
                            btSalvar.setEnabled(true);
                            FuncoesBo.getInstance().toastShort("Erro lista campeonato: " + e.getMessage(), requireContext()).show();

                        }
                    });
                }

                // A null result tells onPostExecute there is nothing new to show.
                return null;
            }

            @Override
            protected void onPostExecute(final ArrayList<Campeonato> campeonatos)
            {
                // Only a non-null, non-empty result installs a new adapter. On null or empty, the
                // previous rows stay in place.
                if(campeonatos != null && campeonatos.size() > 0)
                {
                    //Atualizar A recyclerview
                    if(alertDialogPadrao == null) {
                        rvCampeonatosFavoritos.setAdapter(new AdapterRecyclerViewCampeonatosFavoritos(requireContext(), new AdapterRecyclerViewCampeonatosFavoritos.OnDataSelected() {
                            @Override
                            public void onDataSelected(View v, int position) {

                            }
                        }, campeonatos));
                        alertDialogPadrao.show();
                        btVoltar.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                configuracao.setCampeonatos(campeonatos);
                                alertDialogPadrao.fechaAlertDialog();
                                alertDialogPadrao = null;
                            }
                        });
                    } else {
                        // Normal path while the popup is open. The new adapter gets a row callback
                        // that ignores selections, whereas the cached-list path in
                        // montaAlertDialogCampeonatosFavoritos passes this fragment.
                        rvCampeonatosFavoritos.setAdapter(new AdapterRecyclerViewCampeonatosFavoritos(requireContext(), new AdapterRecyclerViewCampeonatosFavoritos.OnDataSelected() {
                            @Override
                            public void onDataSelected(View v, int position) {

                            }
                        }, campeonatos));
                    }
                }
                // Runs after every fetch, whether it succeeded or failed, returning the popup to
                // its idle state with the progress bar hidden and both buttons usable.
                progressBar.setVisibility(View.INVISIBLE);
                btAtualizarCampeonatos.setEnabled(true);
                btSalvar.setEnabled(true);
            }
        }.execute();
    }

    /**
     * Looks up every widget through view, so it must run after inflation. It hides the parts the
     * screen does not offer: account fields, several notification options, the privacy-policy card
     * and the remove-account button. It then registers click handlers, repositions the background
     * layout and shows the app version.
     */
    private void carregaVariaveisTela()
    {
        cbNotificaGolsJogosAoVivo = view.findViewById(R.id.cbNotificaGolsJogosAoVivo);
        cbMostraTelaBoasVinda = view.findViewById(R.id.cbMostraTelaBoasVinda);
        cbNotificaGolsFavoritos = view.findViewById(R.id.cbNotificaGolsFavoritos);
        cbNotificaComentarioTorcida = view.findViewById(R.id.cbNotificaComentarioTorcida);
        cbNotificaGolsSomenteCampeonatosFavoritos = view.findViewById(R.id.cbNotificaGolsSomenteCampeonatosFavoritos);
        cbNotificaGolsComAvisoSonoro = view.findViewById(R.id.cbNotificaGolsAvisoSonoro);
        cbEmailCartola = view.findViewById(R.id.cbEmailCartola);
        cbEmailGeral = view.findViewById(R.id.cbEmailGeral);
        cbNomeTimeCartola = view.findViewById(R.id.cbNomeTimeCartola);
        cbSenhaCartola = view.findViewById(R.id.cbSenhaCartola);
        cbIdCartola = view.findViewById(R.id.cbIdCartola);


        nomeClubeCartola = view.findViewById(R.id.nomeClubeCartola);
        senhaCartola = view.findViewById(R.id.edSenhaCartola);
        emailCartola = view.findViewById(R.id.edEmailCartola);
        emailGeral = view.findViewById(R.id.edEmailGeral);
        idCartola = view.findViewById(R.id.etIdCartola);

        tvSobre = view.findViewById(R.id.tvSobre);
        txtSobre = view.findViewById(R.id.txtSobre);
        tvtFonte = view.findViewById(R.id.tvtFonte);
        tvtVersao = view.findViewById(R.id.tvtVersao);
        tvEmailCartola = view.findViewById(R.id.tvEmailCartola);
        tvNomeCartola = view.findViewById(R.id.tvNomeCartola);
        tvSenha = view.findViewById(R.id.tvSenha);
        tvPoliticaPrivacidade = view.findViewById(R.id.tvPoliticaPrivacidade);
        tvIdCartola = view.findViewById(R.id.tvIdCartola);
        tvVesao = view.findViewById(R.id.tvVesao);
        llFundo = view.findViewById(R.id.llFundo);
        tvFonte = view.findViewById(R.id.tvFonte);
        tvEmailGeral = view.findViewById(R.id.tvEmailGeral);

        txtDataUltimaAtualizacaoCampeonatos = view.findViewById(R.id.txtDataUltimaAtualizacaoCampeonatos);
        cvIdioma = view.findViewById(R.id.cvIdioma);
        cvPoliticaPrivadidade = view.findViewById(R.id.cvPoliticaPrivacidade);
        btCampeonatosFavoritos = view.findViewById(R.id.btCampeonatosFavoritos);
        btRemoverConta = view.findViewById(R.id.btRemoverConta);
        btIdioma = view.findViewById(R.id.btIdioma);
        cvPoliticaPrivadidade = view.findViewById(R.id.cvPoliticaPrivacidade);

        cvPoliticaPrivadidade.setVisibility(View.GONE);
        btRemoverConta.setVisibility(View.GONE);
        cbNotificaNovosVideos = view.findViewById(R.id.cbNotificaNovosVideos);
        tvDataAtualizacao = view.findViewById(R.id.tvDataAtualizacao);

        cbNotificaGolsJogosAoVivo.setVisibility(View.GONE);
        tvEmailCartola.setVisibility(View.GONE);
        tvNomeCartola.setVisibility(View.GONE);
        tvSenha.setVisibility(View.GONE);
        tvIdCartola.setVisibility(View.GONE);
        tvPoliticaPrivacidade.setVisibility(View.GONE);
        cbIdCartola.setVisibility(View.GONE);
        cbSenhaCartola.setVisibility(View.GONE);
        cbNomeTimeCartola.setVisibility(View.GONE);
        cbEmailCartola.setVisibility(View.GONE);
        nomeClubeCartola.setVisibility(View.GONE);
        senhaCartola.setVisibility(View.GONE);
        emailCartola.setVisibility(View.GONE);
        idCartola.setVisibility(View.GONE);
        tvtFonte.setVisibility(View.GONE);
        tvFonte.setVisibility(View.GONE);
        cbMostraTelaBoasVinda.setVisibility(View.GONE);
        cbEmailGeral.setVisibility(View.GONE);
        cbNotificaComentarioTorcida.setVisibility(View.GONE);
        cbNotificaNovosVideos.setVisibility(View.GONE);
        emailGeral.setVisibility(View.GONE);
        tvEmailGeral.setVisibility(View.GONE);

        //Events ID
        cbEmailGeral.setOnClickListener(this);
        // Only views registered here reach onClick. The account checkboxes handled there are not
        // registered in this method.
        cbNotificaNovosVideos.setOnClickListener(this);
        cbNotificaGolsFavoritos.setOnClickListener(this);
        cbNotificaGolsComAvisoSonoro.setOnClickListener(this);
        cbNotificaGolsSomenteCampeonatosFavoritos.setOnClickListener(this);
        btCampeonatosFavoritos.setOnClickListener(this);
        btIdioma.setOnClickListener(this);
        llFundo.setFocusableInTouchMode(true);
        // These params replace the layout's own, giving match-parent width, wrap-content height
        // and a top margin of 70 pixels, since setMargins takes pixel values.
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        params.setMargins(0,70, 0,0);
        llFundo.setLayoutParams(params);
        tvtVersao.setText(FuncoesBo.getInstance().getVersaoApp(this.requireContext()));

    }

    /**
     * Copies the loaded settings onto the widgets. A null argument leaves the screen exactly as
     * inflated. Flags are strings: a box is checked when its string contains "S", so "S" checks it
     * and "N" clears it. Each flag getter must return a non-null string for contains to be called.
     */
    private void atualizaConfiguracoes(Configuracao configuracao)
    {
        if(configuracao != null)
        {
            //Prenche os campos
            cbNotificaGolsJogosAoVivo.setChecked(configuracao.getNotificaGolsJogosAoVivo().contains("S"));
            cbNotificaGolsFavoritos.setChecked(configuracao.getNotificaGolsSomenteFavorito().contains("S"));
            cbNotificaComentarioTorcida.setChecked(configuracao.getNotificaComentariosTorcida().contains("S"));
            cbMostraTelaBoasVinda.setChecked(configuracao.getMostraTelaBoasVindas().contains("S"));
            cbNotificaNovosVideos.setChecked(configuracao.getNotificaNovosVideo().contains("S"));
            cbNotificaGolsSomenteCampeonatosFavoritos.setChecked(configuracao.getNotificaGolsSomenteCampeonatosFavoritos().contains("S"));
            cbNotificaGolsComAvisoSonoro.setChecked(configuracao.getNotificaGolsComAvisoSonoro().contains("S"));

            //Dados Cartola
            nomeClubeCartola.setText(configuracao.getClubeCartola());
            emailCartola.setText(configuracao.getEmailCartola());
            emailGeral.setText(configuracao.getEmailgeral());
            senhaCartola.setText(configuracao.getSenhaCartola());
            // From onCreateView this receives the same object as this.configuracao, so the id is
            // copied onto itself. The copy matters only when a different instance is passed.
            this.configuracao.setId(configuracao.getId());

            // Data da última Atualização dos campeonatos
            SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy HH:mm", Locale.getDefault());
            // The pattern dd/MM/yyyy HH:mm gives a two-digit day and month, a four-digit year and
            // 24-hour time. When no update date is stored, the data_nao_definida string is shown
            // instead.
            if(configuracao.getDataUltimaAtualizacaoCampeonato() != null)
                txtDataUltimaAtualizacaoCampeonatos.setText(sdf.format(configuracao.getDataUltimaAtualizacaoCampeonato()));
            else
                txtDataUltimaAtualizacaoCampeonatos.setText(getString(R.string.data_nao_definida));

            //Campeonato
            campeonatos = configuracao.getCampeonatos();

            // campeonatos was just taken from the settings, so the favourites popup reuses that
            // list and skips the download unless the list is null or empty.
            idCartola.setText(configuracao.getIdCartola());

            //Idioma
            btIdioma.setText(configuracao.getISOPais());

        }
    }

    /**
     * Builds the language popup from the list returned by FuncoesBo.getPaises. Tapping a row
     * stores that entry's code as the ISO country in configuracao, switches the app locale through
     * FuncoesBo, shows the code on the language button and closes the popup. No setConfig call
     * happens in this popup.
     */
    private void montaAlertDialogIdiomas()
    {
        alertDialogPadrao = new AlertDialogPadrao(this.requireContext(), R.layout.idioma, false);
        alertDialogPadrao.show();

        //IDs
        btVoltar = alertDialogPadrao.getView().findViewById(R.id.btVoltar);
        final ListView lvIdiomas = alertDialogPadrao.getView().findViewById(R.id.lvIdiomas);

        final ArrayList<Menu> menus = FuncoesBo.getInstance().getPaises(requireContext());

        lvIdiomas.setAdapter(new IdiomaAdapters(getContext(), menus));
        lvIdiomas.setOnItemClickListener(new AdapterView.OnItemClickListener() {
           public void onItemClick(AdapterView<?> parent, View view, int position, long id){
               // The tapped Menu entry's getIdCampeonato value serves as the ISO code in all three
               // steps that follow.
               configuracao.setISOPais(menus.get(position).getIdCampeonato());
               FuncoesBo.getInstance().changeLocale(getResources(), menus.get(position).getIdCampeonato());
               btIdioma.setText(menus.get(position).getIdCampeonato());
               alertDialogPadrao.fechaAlertDialog();
           }
        });

    }
}
