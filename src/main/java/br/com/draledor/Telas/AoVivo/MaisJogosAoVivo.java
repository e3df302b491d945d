/*
 * Shows one day's football games in a list grouped under championship headers, with a country
 * filter, a text search, a date selector and an optional auto-refresh. GetMaisJogosAoVivo fetches
 * three JSON responses for the date in dataMaisJogos on a background thread and turns them into
 * transmissaos, sorted by championship and date. Back on the main thread it fills the country
 * spinner once per date and rebuilds tempTransmissaos, which is the list the adapter actually
 * displays. The date buttons and the date picker clear the countries and games before each new
 * fetch. While the action-bar switch is on, two handlers share the static isRunning flag: one
 * re-runs the fetch every sixty seconds and one counts the seconds down on screen.
 */
package br.com.draledor.Telas.AoVivo;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.DatePicker;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import br.com.draledor.Adapters.ListView.TransmissoaAdapters;
import br.com.draledor.Model.Divisor;
import br.com.draledor.Model.Transmissao;
import br.com.draledor.R;
import br.com.draledor.Regras.FuncoesBo;
import br.com.draledor.Regras.LogAppDao;
import br.com.draledor.Regras.TransmissaoBo;
import br.com.draledor.Telas.FormPadrao.FormPadrao;
import br.com.draledor.Telas.LanceLance.PrincipalLanceLance;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

public class MaisJogosAoVivo extends FormPadrao implements View.OnClickListener, AdapterView.OnItemClickListener, AdapterView.OnItemSelectedListener, CompoundButton.OnCheckedChangeListener {
    /**
     * Full result of the last fetch, sorted by championship then date; doInBackground replaces it
     * as a whole, and the country filter and the search both read from it.
     */
    private ArrayList<Transmissao> transmissaos = new ArrayList<>();
    private ListView listaTransmissao;
    private TransmissoaAdapters transmissoaAdapters;
    /**
     * Backing list of the adapter, mixing Divisor header objects with Transmissao rows, so readers
     * check instanceof; it is cleared and refilled in place because the adapter holds this exact
     * list.
     */
    private ArrayList<Object> tempTransmissaos = new ArrayList<>();
    private ArrayList<String> campeonatos;
    /**
     * Date sent to the API in yyyy-MM-dd form, as the date handlers write it; the initial value
     * comes from FuncoesBo.
     */
    private String dataMaisJogos = FuncoesBo.getInstance().diaAtualComTracos();
    private Button btData;
    private Button btDataProximo;
    private Button btDataAnterior;
    /**
     * An AsyncTask can execute only once, so every refresh path assigns a new instance before
     * calling execute.
     */
    private GetMaisJogosAoVivo getMaisJogosAoVivo = new GetMaisJogosAoVivo();
    private ProgressDialog progressDialog;
    private Spinner spinnerPais;
    /**
     * Spinner entries; when empty, the next completed fetch refills the spinner with the countries
     * of the current date.
     */
    private List<String> listaPais = new ArrayList<>();
    private TextView qtdJogosAoVivo;
    /**
     * Seconds shown until the next refresh; temporizador decrements it and sets it back to 60
     * after it reaches zero.
     */
    private int tmp = 60;
    /**
     * Static, so shared by every instance of this screen; onCreate replaces both handlers with new
     * ones bound to the main thread.
     */
    private static Handler handler;
    private static Handler cronometro;

    private static final long UM_SEGUNDO = 1000;
    private static final long SESSENTA_SEGUNDOS = 60000;
    private Boolean isShowActionBar = true;
    /**
     * Checked by both runnables before they do work and repost themselves, so setting it false
     * ends each loop at its next run even if a callback is still queued.
     */
    private static boolean isRunning;
    /**
     * Refresh loop: each run starts a new fetch and schedules itself again sixty seconds later,
     * for as long as isRunning stays true.
     */
    private final Runnable runnable = new Runnable() {
        @Override
        public void run() {
            if (isRunning) {
                /**
                 * Atualiza o Placar do jogo ao vivo
                 */
                getMaisJogosAoVivo = new GetMaisJogosAoVivo();
                getMaisJogosAoVivo.execute();
                handler.postDelayed(this, SESSENTA_SEGUNDOS);
            }
        }
    };
    /**
     * Countdown loop: starting from 60, the first tick shows "59 Seg", and the tick that shows "0
     * Seg" resets tmp to 60, so the next tick shows 59 again and matches the sixty-second refresh
     * period.
     */
    private final Runnable temporizador = new Runnable() {
        @Override
        public void run() {
            if (isRunning) {
                tmp--;
                ((TextView) findViewById(R.id.txtTemporizador)).setText(tmp + " Seg");
                if (tmp == 0) {
                    tmp = 60;
                }
                cronometro.postDelayed(this, UM_SEGUNDO);
            }
        }
    };

    /**
     * Builds the list, the date buttons and the handlers, then starts the first fetch for the
     * starting date.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mais_jogos_ao_vivo);
        FuncoesBo.getInstance().getCabecalho(Objects.requireNonNull(getSupportActionBar()), getString(R.string.jogos_ao_vivo), getResources());
        // The launching intent must carry extras, since getExtras() is dereferenced directly; a
        // missing key reads as false and is passed on to the detail screen.
        isShowActionBar = getIntent().getExtras().getBoolean("isShowActionBar");

        // The adapter works on tempTransmissaos by reference, which is why later code only mutates
        // that list and calls notifyDataSetChanged.
        transmissoaAdapters = new TransmissoaAdapters(getApplicationContext(), tempTransmissaos);
        listaTransmissao = findViewById(R.id.listaTransmissao);
        listaTransmissao.setAdapter(transmissoaAdapters);
        listaTransmissao.setOnItemClickListener(this);

        btData = findViewById(R.id.btData);
        spinnerPais = findViewById(R.id.spinnerPais);
        qtdJogosAoVivo = findViewById(R.id.qtdJogosAoVivo);
        btDataAnterior = findViewById(R.id.btDataAnterior);
        btDataProximo = findViewById(R.id.btDataProximo);
        btData.setText(FuncoesBo.getInstance().DiaAtualComBarrasDiaSemana(getApplicationContext()));
        btData.setOnClickListener(this);
        btDataAnterior.setOnClickListener(this);
        btDataProximo.setOnClickListener(this);
        btDataProximo.setText(">>");
        btDataAnterior.setText("<<");

        handler = new Handler();
        cronometro = new Handler();
        carregaPropagandas();
        // The spinner listener is attached right after execute, but onPostExecute runs later on
        // the main thread, so the listener is in place before any result arrives.
        getMaisJogosAoVivo.execute();
        spinnerPais.setOnItemSelectedListener(this);
    }

    /**
     * Date buttons: the middle one opens the picker, and the arrows move one day back or forward
     * from the date shown on btData.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btData:
                showDialog(999);
                break;
            case R.id.btDataAnterior:
                // Emptying listaPais makes the next onPostExecute rebuild the spinner with the
                // countries of the new day instead of keeping the old ones.
                listaPais.clear();
                transmissaos.clear();
                anteriorDia(btData.getText().toString());
                break;
            case R.id.btDataProximo:
                listaPais.clear();
                transmissaos.clear();
                proximaDia(btData.getText().toString());
                break;
            default:
                break;
        }
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int posicao, long l) {
        Bundle bundle = new Bundle();
        // Championship header rows are Divisor objects and do nothing when tapped; only game rows
        // open the detail screen.
        if (transmissoaAdapters.getItem(posicao) instanceof Transmissao) {
            Transmissao transmissao = (Transmissao) transmissoaAdapters.getItem(posicao);
            bundle.putLong("idJogo", transmissao.getId());
            bundle.putString("campeonato", transmissao.getNomeCapeonado());
            bundle.putInt("idMandante", transmissao.getTimeCasa().getId());
            bundle.putInt("idVisitante", transmissao.getVisitante().getId());
            bundle.putString("nomeMandante", transmissao.getTimeCasa().getNome());
            bundle.putString("nomeVisitante", transmissao.getVisitante().getNome());
            bundle.putString("placarMandante", transmissao.getTimeCasa().getPlacar());
            bundle.putString("placarVisitante", transmissao.getVisitante().getPlacar());
            bundle.putBoolean("isShowActionBar", isShowActionBar);
            bundle.putLong("dataPartida", transmissao.getDataTransmissao().getTime());
            bundle.putString("status", transmissao.getStatus(getApplicationContext()));
            bundle.putString("tempoDeJogo", transmissao.getDecricaoStatus(getApplicationContext()));
            bundle.putString("customId", transmissao.getCustomId());

            /**
             * Para o o refresh
             */
            isRunning = false;
            handler.removeCallbacks(runnable);
            cronometro.removeCallbacks(temporizador);
            tmp = 60;
            startActivity(new Intent(getApplicationContext(), PrincipalLanceLance.class).putExtras(bundle));
        }
    }


    /**
     * Rebuilds tempTransmissaos for the selected spinner entry, inserting a Divisor header each
     * time the championship name changes.
     */
    @Override
    public void onItemSelected(AdapterView<?> adapterView, View view, int posicao, long l) {
        // Local list of the games for one country; it shadows the field of the same name, which is
        // reached through this.transmissaos.
        ArrayList<Object> transmissaos = new ArrayList<>();
        tempTransmissaos.clear();

        if (listaPais != null) {
            try {
                String campeonaro = null;
                // Local counter of inserted headers, not the countdown field, used to subtract the
                // headers from the displayed game count.
                int tmp = 0;
                if (listaPais.size() > 0 && listaPais.get(posicao).equals("01 - Todos")) {
                    for (Transmissao transmissao : this.transmissaos) {
                        // Grouping depends on transmissaos being sorted by championship; without
                        // that, a championship split across the list would get a second header.
                        if (campeonaro == null || !campeonaro.equals(transmissao.getNomeCapeonado())) {
                            campeonaro = transmissao.getNomeCapeonado();
                            tempTransmissaos.add(new Divisor(campeonaro));
                            tmp++;
                        }
                        tempTransmissaos.add(transmissao);
                    }
                    transmissoaAdapters.notifyDataSetChanged();
                } else {
                    for (Transmissao transmissao : this.transmissaos) {
                        // Exact string match between each game's country and the spinner entry, so
                        // the entries must come from the same source as getPais.
                        if (transmissao.getPais().equals(listaPais.get(posicao))) {
                            transmissaos.add(transmissao);
                        }
                    }

                    for (Object object : transmissaos) {
                        if (object instanceof Transmissao) {
                            if (campeonaro == null || !campeonaro.equals(((Transmissao) object).getNomeCapeonado())) {
                                campeonaro = ((Transmissao) object).getNomeCapeonado();
                                tempTransmissaos.add(new Divisor(campeonaro));
                                tmp++;
                            }
                        }
                        tempTransmissaos.add(object);
                    }

                    transmissoaAdapters.notifyDataSetChanged();
                }

                // Example: five games in two championships make seven rows with tmp at 2, so the
                // text shows 5 followed by the string resource.
                qtdJogosAoVivo.setText((tempTransmissaos.size() - tmp) + " " + getApplicationContext().getString(R.string.jogos_serao_transmitidos_hoje));
            } catch (Exception ex) {
                ex.printStackTrace();
                LogAppDao.getInstance().regitraLogErroApp(ex, getApplicationContext());
            }
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {

    }


    /**
     * Turning the switch on waits a full sixty seconds before the first refresh, while the
     * on-screen countdown starts after one second.
     */
    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
        if (b){
            isRunning = true;
            handler.postDelayed(runnable, SESSENTA_SEGUNDOS);
            cronometro.postDelayed(temporizador, UM_SEGUNDO);
        }else{
            isRunning = false;
            handler.removeCallbacks(runnable);
            cronometro.removeCallbacks(temporizador);
            tmp = 60;
        }
    }


    /**
     * Fetch task: it shows a cancellable progress dialog, downloads in the background, and updates
     * the spinner and the list on the main thread.
     */
    public class GetMaisJogosAoVivo extends AsyncTask<Void, String, Void> {
        String resultado;

        public GetMaisJogosAoVivo() {
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            carregaPropagandasIntersticial();
            progressDialog = FuncoesBo.getInstance().showLoadingDialog(MaisJogosAoVivo.this);
            // Cancelling interrupts the background work, which also stops onPostExecute from
            // running, and then leaves the screen.
            progressDialog.setButton(DialogInterface.BUTTON_NEGATIVE, getApplicationContext().getString(R.string.cancelar), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    cancel(true);
                    onBackPressed();
                    finish();
                }
            });
            progressDialog.show();

        }

        @Override
        protected Void doInBackground(Void... voids) {
            // The three requests run one after another on the background thread: scheduled events
            // for the date, the same date's inverse variant, and the live events; TransmissaoBo
            // merges them into a single list.
            try {
                String url = "https://api.sofascore.com/api/v1/sport/football/scheduled-events/" + dataMaisJogos;
                String result = FuncoesBo.getInstance().getJSONFromAPI(url);
                String url2 = "https://api.sofascore.com/api/v1/sport/football/scheduled-events/" + dataMaisJogos + "/inverse";
                String result2 = FuncoesBo.getInstance().getJSONFromAPI(url2);
                String url3 = "https://api.sofascore.com/api/v1/sport/football/events/live";
                String result3 = FuncoesBo.getInstance().getJSONFromAPI(url3);
                transmissaos = TransmissaoBo.getInstance().getMuitoMaisTransmissoes(result, result2, result3, getApplicationContext());
                // Sorting by championship name and then by date is what lets onItemSelected group
                // the games under one header per championship.
                transmissaos.sort(Comparator.comparing(Transmissao::getNomeCapeonado).thenComparing(Transmissao::getData));
            } catch (Exception ex) {
                ex.printStackTrace();
                LogAppDao.getInstance().regitraLogErroApp(ex, getApplicationContext());
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            try {
                // A null or empty result dismisses the progress dialog and shows the error dialog
                // instead of updating the screen.
                if (transmissaos != null && transmissaos.size() > 0) {
                    transmissoaAdapters.notifyDataSetChanged();
                    if (transmissaos != null && transmissaos.size() > 0) {
                        if (listaPais == null || listaPais.size() <= 0) {
                            // Countries are taken from the keys of getMyMap on the last game of
                            // the sorted list, with the "all" entry added alongside them.
                            listaPais.addAll(transmissaos.get(transmissaos.size() - 1).getMyMap().keySet());
                            listaPais.add("01 - Todos");
                            Collections.sort(listaPais, new Comparator<String>() {
                                @Override
                                public int compare(String tempPais, String tempPais2) {
                                    return tempPais.compareTo(tempPais2);
                                }
                            });

                            ArrayAdapter<String> arrayAdapter = new ArrayAdapter<String>(MaisJogosAoVivo.this, android.R.layout.simple_spinner_dropdown_item, listaPais);
                            arrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_item);
                            spinnerPais.setAdapter(arrayAdapter);
                        }
                    }
                    // A search that is already active is applied again, so a refresh does not
                    // replace a filtered list with every game.
                    if (searchView != null && searchView.getQuery().length() > 0) {
                        onQueryTextChange(searchView.getQuery().toString());
                        onQueryTextSubmit(searchView.getQuery().toString());
                    }

                } else {
                    if (progressDialog != null && progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }
                    erro();
                }
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
                // Unless a search is active, the visible list is rebuilt for the selected country,
                // using position 0 when the spinner has just been filled.
                if (searchView == null || searchView.getQuery().length() == 0) {
                    onItemSelected(null, null, spinnerPais.getSelectedItemPosition(), 1);
                }
            } catch (Exception e) {
                e.printStackTrace();
                LogAppDao.getInstance().regitraLogErroApp(e, getApplicationContext());
            }
        }
    }

    /**
     * Error dialog for an empty or failed fetch; its OK button leaves the screen through
     * onBackPressed.
     */
    private void erro() {
        try {
            progressDialog.dismiss();
            AlertDialog.Builder alerta = FuncoesBo.getInstance().alerta(MaisJogosAoVivo.this, null);
            alerta.setMessage(getApplicationContext().getString(R.string.nao_foi_possivel_obter_os_dados))
                    .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            try {
                                onBackPressed();
                            } catch (Exception e) {
                                e.printStackTrace();
                                LogAppDao.getInstance().regitraLogErroApp(e, getApplicationContext());
                            }
                        }
                    });

            AlertDialog alertDialog = alerta.create();
            if (alertDialog != null) {
                alertDialog.show();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            LogAppDao.getInstance().regitraLogErroApp(ex, getApplicationContext());
        }
    }

    /**
     * Removes the queued refresh and countdown callbacks and shows the interstitial before the
     * normal back handling.
     */
    @Override
    public void onBackPressed() {
        if (isRunning) {
            handler.removeCallbacks(runnable);
            cronometro.removeCallbacks(temporizador);
            tmp = 60;
        }
        displayInterstitial();
        super.onBackPressed();
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The refresh item starts a fresh fetch for the current date; any item other than refresh
        // and share, such as the home arrow, goes back.
        if (item.getItemId() == R.id.btAtualizarCampeonatos) {
            getMaisJogosAoVivo = new GetMaisJogosAoVivo();
            getMaisJogosAoVivo.execute();
        } else if (item.getItemId() == R.id.btCompatilhar) {
            FuncoesBo.getInstance().compartilhar(this);
        } else {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        carregaPesquisaAtualizarAoVivo(menu);
        // aSwitch must already be set by carregaPesquisaAtualizarAoVivo, because the listener is
        // attached to it on the very next line.
        aSwitch.setOnCheckedChangeListener(this);
        return super.onCreateOptionsMenu(menu);
    }

    /**
     * Keeps the games whose championship, home team or away team contains the query, comparing
     * lowercased text with accents removed; the results carry no Divisor headers.
     */
    @Override
    public boolean onQueryTextSubmit(String s) {
        tempTransmissaos.clear();
        for (Transmissao transmissao : transmissaos) {
            if (FuncoesBo.getInstance().removerAcentos(transmissao.getNomeCapeonado().toLowerCase())
                    .contains(FuncoesBo.getInstance().removerAcentos(s.toLowerCase()))
                    || FuncoesBo.getInstance().removerAcentos(transmissao.getTimeCasa().getNome().toLowerCase())
                    .contains(FuncoesBo.getInstance().removerAcentos(s.toLowerCase()))
                    || FuncoesBo.getInstance().removerAcentos(transmissao.getVisitante().getNome().toLowerCase())
                    .contains(FuncoesBo.getInstance().removerAcentos(s.toLowerCase()))) {
                tempTransmissaos.add(transmissao);
            }
            transmissoaAdapters.notifyDataSetChanged();
        }
        // Returning false leaves the SearchView to run its default submit handling.
        return false;
    }

    /**
     * Same filter as on submit, run on every change of the query text so the list follows what is
     * typed.
     */
    @Override
    public boolean onQueryTextChange(String s) {

        tempTransmissaos.clear();
        for (Transmissao transmissao : transmissaos) {
            if (FuncoesBo.getInstance().removerAcentos(transmissao.getNomeCapeonado().toLowerCase())
                    .contains(FuncoesBo.getInstance().removerAcentos(s.toLowerCase()))
                    || FuncoesBo.getInstance().removerAcentos(transmissao.getTimeCasa().getNome().toLowerCase())
                    .contains(FuncoesBo.getInstance().removerAcentos(s.toLowerCase()))
                    || FuncoesBo.getInstance().removerAcentos(transmissao.getVisitante().getNome().toLowerCase())
                    .contains(FuncoesBo.getInstance().removerAcentos(s.toLowerCase()))) {
                tempTransmissaos.add(transmissao);
            }
            transmissoaAdapters.notifyDataSetChanged();
        }
        return false;
    }


    @Override
    protected Dialog onCreateDialog(int id) {
        // Id 999 is the one onClick passes to showDialog; the picker opens on today's date, not on
        // the date shown in btData.
        if (id == 999) {
            GregorianCalendar dataAtual = new GregorianCalendar();
            int dia = dataAtual.get(Calendar.DAY_OF_MONTH);
            int mes = dataAtual.get(Calendar.MONTH);
            int ano = dataAtual.get(Calendar.YEAR);
            return new DatePickerDialog(this,
                    myDateListener, ano, mes, dia);
        }
        return null;
    }

    /**
     * Handles a day picked in the date dialog.
     */
    private DatePickerDialog.OnDateSetListener myDateListener = new DatePickerDialog.OnDateSetListener() {
        @Override
        public void onDateSet(DatePicker arg0,
                              int arg1, int arg2, int arg3) {
            // The picked day is shown and its games loaded the way « and » do it.
            Calendar c = new GregorianCalendar(arg1, arg2, arg3);
            listaPais.clear();
            transmissaos.clear();
            btData.setText(new SimpleDateFormat("dd/MM/yyyy", Locale.getDefault()).format(c.getTime()) + "\n" + FuncoesBo.getInstance().getDiaSemana(c.get(Calendar.DAY_OF_WEEK), getApplicationContext()));
            // DatePicker months are zero-based, like the GregorianCalendar constructor, so arg2
            // needs no adjustment before formatting.
            dataMaisJogos = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(c.getTime());
            getMaisJogosAoVivo = new GetMaisJogosAoVivo();
            getMaisJogosAoVivo.execute();
        }
    };

    /**
     * btData holds "dd/MM/yyyy" followed by a line with the weekday; parse reads only the date at
     * the start and ignores the rest, and Calendar.add moves across month and year ends.
     */
    private void proximaDia(String date) {
        try {
            SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy", Locale.getDefault());
            Date pickedDate = new Date();
            pickedDate = sdf.parse(date);
            Calendar c = Calendar.getInstance();
            c.setTime(pickedDate);
            c.add(Calendar.DATE, 1);
            btData.setText(sdf.format(c.getTime()) + "\n" + FuncoesBo.getInstance().getDiaSemana(c.get(Calendar.DAY_OF_WEEK), getApplicationContext()));
            sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
            dataMaisJogos = sdf.format(c.getTime());
            getMaisJogosAoVivo = new GetMaisJogosAoVivo();
            getMaisJogosAoVivo.execute();
        } catch (Exception ex) {
            ex.printStackTrace();
            LogAppDao.getInstance().regitraLogErroApp(ex, getApplicationContext());
        }
    }

    /**
     * Same steps as proximaDia but one day back, again rolling over into the previous month or
     * year when needed.
     */
    private void anteriorDia(String date) {
        try {
            SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy", Locale.getDefault());
            Date pickedDate = new Date();
            pickedDate = sdf.parse(date);
            Calendar c = Calendar.getInstance();
            c.setTime(pickedDate);
            c.add(Calendar.DATE, -1);
            btData.setText(sdf.format(c.getTime()) + "\n" + FuncoesBo.getInstance().getDiaSemana(c.get(Calendar.DAY_OF_WEEK), getApplicationContext()));
            sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
            dataMaisJogos = sdf.format(c.getTime());
            getMaisJogosAoVivo = new GetMaisJogosAoVivo();
            getMaisJogosAoVivo.execute();
        } catch (Exception ex) {
            ex.printStackTrace();
            LogAppDao.getInstance().regitraLogErroApp(ex, getApplicationContext());
        }
    }

    /**
     * Restarts both loops when the switch is still on after onStop or a tap on a game cleared
     * isRunning; the isRunning check keeps the callbacks from being posted twice.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (aSwitch != null) {
            if (aSwitch.isChecked() && !isRunning) {
                isRunning = true;
                handler.postDelayed(runnable, SESSENTA_SEGUNDOS);
                cronometro.postDelayed(temporizador, UM_SEGUNDO);
            }
        }

    }

    /**
     * Stops both loops and resets the countdown whenever the screen is no longer visible, so no
     * fetches run in the background.
     */
    @Override
    public void onStop() {
        super.onStop();
        isRunning = false;
        handler.removeCallbacks(runnable);
        cronometro.removeCallbacks(temporizador);
        tmp = 60;
    }
}
