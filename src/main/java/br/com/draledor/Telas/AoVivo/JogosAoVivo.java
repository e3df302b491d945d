/*
 * Shows a list of game broadcasts that a three-entry spinner filters by status, and opens a
 * comments screen for a tapped game once its status is no longer the criada string. The full list
 * is kept in transmissao and the filtered subset in tempTransmissao; onItemSelected rebuilds the
 * subset and the count label, and onDataSelected and carregaQtdTorcida read from it.
 * carregaQtdTorcida posts one request per game to the supporters server and writes the returned
 * counts into the matching tempTransmissao entries. The menu offers a share action that captures
 * the screen after a permission check, and leaving the screen calls displayInterstitial first.
 */
package br.com.draledor.Telas.AoVivo;

import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import br.com.draledor.Adapters.RecyclerView.AdapterRecyclerViewTransmissao;
import br.com.draledor.Model.ServidoresEnderecos;
import br.com.draledor.Model.Transmissao;
import br.com.draledor.R;
import br.com.draledor.Regras.FuncoesBo;
import br.com.draledor.Regras.LogAppDao;
import br.com.draledor.Telas.FormPadrao.FormPadrao;

import com.androidnetworking.AndroidNetworking;
import com.androidnetworking.common.Priority;
import com.androidnetworking.error.ANError;
import com.androidnetworking.interfaces.StringRequestListener;

import java.util.ArrayList;
import java.util.Objects;

import org.json.JSONObject;

public class JogosAoVivo extends FormPadrao implements AdapterRecyclerViewTransmissao.OnDataSelected, AdapterView.OnItemSelectedListener {

    protected RecyclerView recyclerView;
    private Spinner spinner;
    private String STR[];
    /**
     * The order of these labels matches spinner positions 0, 1 and 2 in onItemSelected; reordering
     * them changes which filter each label triggers.
     */
    private final String itensSpinnetAoVivo[] = {
            "1 - TODOS",
            "2 - EM ANDAMENTO",
            "3 - ENCERRADO"
    };

    private LinearLayoutManager linearLayoutManager;
    private AdapterRecyclerViewTransmissao adapterRecyclerViewTransmissao;
    private ProgressDialog progressDialog;
    /**
     * Full list of broadcasts; onItemSelected does nothing while it is null.
     */
    private ArrayList<Transmissao> transmissao;
    private static final int ITEM_DRAWABLES[] = {R.mipmap.compartilharpreto, R.mipmap.videos, R.mipmap.logo1};
    private TextView qtdJogosAoVivo;
    /**
     * Created up front so onItemSelected and onDataSelected can clear or size it before any filter
     * has run; it holds references to the transmissao entries chosen by the spinner.
     */
    private ArrayList<Transmissao> tempTransmissao = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_jogos_ao_vivo);
        progressDialog = FuncoesBo.getInstance().showLoadingDialog(this);
        carregaCampos();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        carregaAtualizar(menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public void onDataSelected(View v, int position) {

        try {
            // When a filter has produced entries, position indexes tempTransmissao; only when it
            // is empty does it fall back to transmissao, so the index must match the list
            // currently shown.
            if (tempTransmissao != null && tempTransmissao.size() > 0) {
                // A game whose status equals the criada string exactly has not started and only
                // gets a toast; any other status passes both scores, both team names and the URL
                // as extras to Comentarios.
                if (!tempTransmissao.get(position).getStatus(getApplicationContext()).equals(getApplicationContext().getString(R.string.criada))) {
                    Bundle params = new Bundle();
                    params.putString("PLACARTIMECASA", tempTransmissao.get(position).getTimeCasa().getPlacar());
                    params.putString("NOMETIMECASA", tempTransmissao.get(position).getTimeCasa().getNome());
                    params.putString("PLACARTIMEVISITANTE", tempTransmissao.get(position).getVisitante().getPlacar());
                    params.putString("NOMETIMEVISITANTE", tempTransmissao.get(position).getVisitante().getNome());
                    params.putString("URL", tempTransmissao.get(position).getUrl());
                    startActivity(new Intent(getApplicationContext(), Comentarios.class).putExtras(params));
                } else {
                    FuncoesBo.getInstance().toastLong("Transmissão não iniciada ou jogo sem transmissão", getApplicationContext()).show();
                }
            } else {
                if (!transmissao.get(position).getStatus(getApplicationContext()).equals(getApplicationContext().getString(R.string.criada))) {
                    Bundle params = new Bundle();
                    params.putString("PLACARTIMECASA", transmissao.get(position).getTimeCasa().getPlacar());
                    params.putString("NOMETIMECASA", transmissao.get(position).getTimeCasa().getNome());
                    params.putString("PLACARTIMEVISITANTE", transmissao.get(position).getVisitante().getPlacar());
                    params.putString("NOMETIMEVISITANTE", transmissao.get(position).getVisitante().getNome());
                    params.putString("URL", transmissao.get(position).getUrl());
                    startActivity(new Intent(getApplicationContext(), Comentarios.class).putExtras(params));
                } else {
                    FuncoesBo.getInstance().toastLong("Transmissão não iniciada ou jogo sem transmissão", getApplicationContext()).show();
                }
            }
        } catch (Exception e) {
            // Any failure while reading the game, such as an index out of range or a null team, is
            // printed and logged through LogAppDao instead of ending the tap handling with a
            // crash.
            e.printStackTrace();
            LogAppDao.getInstance().regitraLogErroApp(e, getApplicationContext());
        }
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View v, int position, long id) {

        // A spinner selection made before the list is loaded is ignored.
        if (transmissao != null) {
            tempTransmissao.clear();
            // Position 0 copies every game, and the label counts transmissao: with 5 games it
            // reads "5 jogos serão transmitidos hoje !!!".
            if (position == 0) {
                for (Transmissao temp : transmissao)
                    tempTransmissao.add(temp);
                adapterRecyclerViewTransmissao.notifyDataSetChanged();
                qtdJogosAoVivo.setText(transmissao.size() + " jogos serão transmitidos hoje !!!");
            }

            if (position == 1) {
                tempTransmissao.clear();
                for (Transmissao temp : transmissao) {
                    // Uses contains rather than equals, so any status text that includes the
                    // em_andamento string matches; with 5 games of which 2 match, the label reads
                    // "2 Jogo(s) em andamento".
                    if (temp.getStatus(getApplicationContext()).contains(getApplicationContext().getString(R.string.em_andamento)))
                        tempTransmissao.add(temp);
                    adapterRecyclerViewTransmissao.notifyDataSetChanged();
                }
                qtdJogosAoVivo.setText(tempTransmissao.size() + " Jogo(s) em andamento");
            }

            if (position == 2) {
                tempTransmissao.clear();
                for (Transmissao temp : transmissao) {
                    // Same substring filter against the encerrada string; the label counts
                    // tempTransmissao after filtering.
                    if (temp.getStatus(getApplicationContext()).contains(getApplicationContext().getString(R.string.encerrada)))
                        tempTransmissao.add(temp);
                    adapterRecyclerViewTransmissao.notifyDataSetChanged();
                }
                qtdJogosAoVivo.setText(tempTransmissao.size() + " Jogo(s) encerrado(s)");
            }
        }

    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }

    /**
     * Sends one POST per game to the gettorcida endpoint with the game id and both team names;
     * each reply is matched to a game by its idTransmissao, so replies can arrive in any order.
     */
    private void carregaQtdTorcida(final ArrayList<Transmissao> transmissaos) {
        // One JSONObject serves every iteration; its three keys are overwritten for each game
        // before that game's request is built.
        final JSONObject params = new JSONObject();
        for (final Transmissao temp : transmissaos) {
            try {
                params.put("ID_TRANSMISSAO", temp.getId());
                params.put("TIME_CASA", temp.getTimeCasa().getNome());
                params.put("TIME_VISITANTE", temp.getVisitante().getNome());

            } catch (Exception e) {
                e.printStackTrace();
                LogAppDao.getInstance().regitraLogErroApp(e, getApplicationContext());
            }

            AndroidNetworking.post(ServidoresEnderecos.SERVIDOR_TORCIDA + "gettorcida")
                    .setPriority(Priority.IMMEDIATE)
                    .addJSONObjectBody(params)
                    .build()
                    .getAsString(new StringRequestListener() {
                        @Override
                        public void onResponse(String response) {

                            //SET AS QUANTIDADES DE TOCEDORES PARA CADA TIME
                            try {
                                final JSONObject qtd = new JSONObject(response);

                                // The reply must carry idTransmissao as a numeric string plus both
                                // supporter counts; a missing key or non-numeric id throws, is
                                // logged, and leaves every game unchanged.
                                final int idTransmissao = Integer.parseInt(qtd.getString("idTransmissao"));
                                final String qtdTTime2 = qtd.getString("qtdTorcedorTimeVisitante");
                                final String qtdTTime1 = qtd.getString("qtdTorcedorTimeCasa");

                                // Only games currently in tempTransmissao are updated; a game the
                                // spinner has filtered out when its reply arrives keeps its
                                // previous counts.
                                for (Transmissao temp : tempTransmissao) {

                                    if (temp.getId() == idTransmissao) {
                                        // Counts are stored through setN_rank, the home count on
                                        // the home team and the visitor count on the visitor.
                                        temp.getTimeCasa().setN_rank(qtdTTime1);
                                        temp.getVisitante().setN_rank(qtdTTime2);
                                        break;
                                    }
                                }

                            } catch (Exception e) {
                                e.printStackTrace();
                                LogAppDao.getInstance().regitraLogErroApp(e, getApplicationContext());
                            }
                            //FINALIZA SETA AS QUANTIDADES DE TOCEDORES PARA CADA TIME
                            adapterRecyclerViewTransmissao.notifyDataSetChanged();
                        }

                        @Override
                        public void onError(ANError anError) {
                            // A failed request is only logged at info level; the list keeps
                            // whatever counts it already had.
                            Log.i("PASSOU_AQUI", "onError");
                        }
                    });

        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The refresh item takes no action here, the share item runs on a background task, and any
        // other item cancels all pending AndroidNetworking requests and goes back.
        if (item.getItemId() == R.id.btAtualizarAvaliar) {
        } else if (item.getItemId() == R.id.btCompatilhar) {

            new AsyncTask<Void, Void, Void>() {
                @Override
                protected Void doInBackground(Void... params) {
                    // The screen is captured only when checkPermissions reports success for the
                    // codes 26 and 25.
                    if (FuncoesBo.getInstance().checkPermissions(JogosAoVivo.this, new int[]{26, 25})) {
                        capturaTelaEnvia();
                    }
                    return null;
                }
            }.execute();

        } else {
            AndroidNetworking.cancelAll();
            onBackPressed();
        }
        // The superclass still receives every item after this handling.
        return super.onOptionsItemSelected(item);

    }

    @Override
    public void onBackPressed() {
        // displayInterstitial runs before the activity finishes, so it is reached both from the
        // back key and from the menu path that calls onBackPressed.
        displayInterstitial();
        super.onBackPressed();
    }

    private void carregaCampos() {
        //CARREGA A PROPRIEDADES DO CABECALHO = ACTION BAR
        FuncoesBo.getInstance().getCabecalho((ActionBar) Objects.requireNonNull(getSupportActionBar()), getString(R.string.ao_vivo), getResources());
        recyclerView = (RecyclerView) findViewById(R.id.RecyclerView5);
        qtdJogosAoVivo = (TextView) findViewById(R.id.qtdJogosAoVivo);
        linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        // Tells RecyclerView that content changes never alter its own size, so adapter updates do
        // not trigger a relayout of the view itself.
        recyclerView.setHasFixedSize(true);
        spinner = (Spinner) findViewById(R.id.spinner);
        spinner.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_spinner_dropdown_item, itensSpinnetAoVivo));
        recyclerView.setAdapter(adapterRecyclerViewTransmissao);
        carregaPropagandas();
        // The listener is attached last, after the spinner adapter and list setup, so every
        // selection it delivers finds the views and fields already assigned.
        spinner.setOnItemSelectedListener(this);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {

        // Only request code 0 is handled; the first grant result decides between capturing and
        // sending the screen or showing a refusal toast, and an empty result array counts as
        // refused.
        if (requestCode == 0) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                capturaTelaEnvia();
            } else {
                FuncoesBo.getInstance().toastShort("Você não permitiu a operação", getApplicationContext()).show();
            }
        }
    }
}
