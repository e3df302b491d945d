/*
 * Shows a summary of the match predictions passed in the launching intent, first giving each game
 * its club images, the championship id and today's date, then binding the games to a list.
 * Pressing back asks for confirmation, because leaving discards the entered scores. The publish
 * button shows a short toast notice. The nested background task builds a JSON body from the user
 * and the games and posts it to the server. It shares the activity's fields: it writes retorno on
 * the worker thread and reads it in onPostExecute.
 */
package br.com.draledor.Telas.Bolao;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;

import androidx.appcompat.app.AlertDialog;

import br.com.draledor.Adapters.ListView.TabelaAdapters;
import br.com.draledor.Model.Bolao;
import br.com.draledor.Model.Tabela;
import br.com.draledor.Model.Usuario;
import br.com.draledor.R;
import br.com.draledor.Regras.FuncoesBo;
import br.com.draledor.Regras.LogAppDao;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class ResumoBolao extends FormaPadraoBolao implements View.OnClickListener{

    /**
     * The adapter and the task both use this list, so the rows on screen are the same objects that
     * would be serialized.
     */
    private ArrayList<Tabela> tempTabelas = new ArrayList<>();
    private TabelaAdapters tabelaAdapters;
    private ListView listaResumoBolao;
    private Button btnPublicar;
    private String campeonato = null;
    private Usuario usuario = new Usuario();
    private Bolao bolaos = new Bolao();
    private ProgressDialog progressDialog;
    private String url;
    /**
     * Server reply written by doInBackground and read by onPostExecute; it stays null if the post
     * throws.
     */
    private String retorno;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_resumo_bolao);
        FuncoesBo.getInstance().getCabecalho(getSupportActionBar(), "Resumo Bolão", getResources());
        this.url = "http://servidor.example:8081/app/inserirregistrobolao";

        Bundle b = getIntent().getExtras();
        // A missing "JOGOS" extra makes addAll receive null and throw a NullPointerException, so
        // the caller must always supply the game list.
        tempTabelas.addAll((ArrayList<Tabela>) b.getSerializable("JOGOS"));
        this.campeonato = b.getString("campeonato");
        this.usuario.setEmail(b.getString("email"));
        this.usuario.setNome(b.getString("nome"));

        // Each game is changed in place, so the adapter shows these added images and values.
        for (Tabela t : tempTabelas) {
            t.setImagemMandante(FuncoesBo.getInstance().getImagemClube(t.getMandante(), this.getResources()));
            t.setImagemVisitante(FuncoesBo.getInstance().getImagemClube(t.getVisitante(), this.getResources()));
            t.setCampeonatomata_mata(this.campeonato);
            // The date is computed again for every game, so a batch that crosses midnight could
            // carry two different dates.
            t.setDataBolao(FuncoesBo.getInstance().DataGravar(FuncoesBo.getInstance().diaAtualGravar()));
        }

        this.tabelaAdapters = new TabelaAdapters(this, tempTabelas);
        this.listaResumoBolao = (ListView) findViewById(R.id.listaResumoBolao);
        this.btnPublicar = (Button) findViewById(R.id.btnPublicar);
        this.listaResumoBolao.setAdapter(tabelaAdapters);
        tabelaAdapters.notifyDataSetChanged();
        btnPublicar.setOnClickListener(this);
    }

    @Override
    public void onBackPressed() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(getString(R.string.app_name));
        builder.setIcon(R.mipmap.logo1);
        // Because the dialog cannot be cancelled, back or an outside touch will not dismiss it;
        // only the two buttons close it.
        builder.setMessage("Se você voltar perderá os registro até aqui informados")
                .setCancelable(false)
                .setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        // Finishing discards the activity and the scores the user entered.
                        finish();
                    }
                })
                .setNegativeButton("Não", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.cancel();
                    }
                });
        AlertDialog alert = builder.create();
        alert.show();
    }

    @Override
    public void onClick(View v) {
        FuncoesBo.getInstance().toastShort("Somente demonstração, em breve ficará pronto", this).show();
    }

    private class InserirregitroBolao extends AsyncTask<Void, Void, Void>
    {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressDialog = FuncoesBo.getInstance().showLoadingDialog(ResumoBolao.this);
            progressDialog.show();
        }

        @Override
        protected Void doInBackground(Void... p) {

            try {
                bolaos.setUsuario(usuario);
                bolaos.setTabelas(tempTabelas);
                // Taking the round from the first game needs at least one game; with an empty list
                // this throws, the catch logs it, retorno stays null, and the generic failure
                // message is shown.
                bolaos.setRodada(tempTabelas.get(0).getRodada());
                bolaos.setIdCampeonato(campeonato);

                JSONObject jsonObject = new JSONObject();
                JSONArray tabela = new JSONArray();
                // Builds one JSON object per game, in list order, with the same keys for every
                // game.
                for(int i = 0; i < bolaos.getTabelas().size(); i++){
                    JSONObject tab = new JSONObject();
                    tab.put("rodada", bolaos.getTabelas().get(i).getRodada());
                    tab.put("mandante", bolaos.getTabelas().get(i).getMandante());
                    tab.put("placarMandante", bolaos.getTabelas().get(i).getPlacarMandante());
                    tab.put("visitante", bolaos.getTabelas().get(i).getVisitante());
                    tab.put("placarVisitante", bolaos.getTabelas().get(i).getPlacarVisitante());
                    tab.put("campeonatomata_mata", bolaos.getTabelas().get(i).getCampeonatomata_mata());
                    tab.put("id", bolaos.getTabelas().get(i).getId());
                    tab.put("dataBolao", bolaos.getTabelas().get(i).getDataBolao());
                    tabela.put(tab);
                }

                jsonObject.put("nome", bolaos.getUsuario().getNome());
                jsonObject.put("email", bolaos.getUsuario().getEmail());
                jsonObject.put("tabelas", tabela);
                // The server's raw reply is kept as the result; only the exact text "TRUE" is
                // treated as success.
                retorno = FuncoesBo.getInstance().postBolao(url, jsonObject.toString());
            } catch (final Exception e) {
                e.printStackTrace();
                LogAppDao.getInstance().regitraLogErroApp(e, getApplicationContext());
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);

            // Calling equals on the literal keeps a null retorno from throwing; null goes to the
            // failure branch.
            if("TRUE".equals(retorno))
            {
                progressDialog.dismiss();
                FuncoesBo.getInstance().toastLong("Bolão registrado com sucesso.", ResumoBolao.this).show();
            }
            else
            {
                // Shows the server's own text when there is any, and otherwise a default message,
                // so non-"TRUE" replies reach the user as they are.
                FuncoesBo.getInstance().toastLong(retorno != null ? retorno : "Não foi possível registrar o bolão.", getApplicationContext()).show();
                progressDialog.dismiss();
            }
        }
    }
}
