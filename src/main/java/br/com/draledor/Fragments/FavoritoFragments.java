/*
 * Lists standings entries and lets the user pick one as the favorite club for the current
 * championship. The entries and championship id come from a JSON object, either passed in or
 * loaded with carregaUltimosDadosActivity. The entries are deserialized with Gson and shown one
 * per team id. Tapping a row builds a Favorito and asks for confirmation. Confirming creates or
 * updates the championship's single favorite record and restarts the host activity with its own
 * intent so the screen reloads.
 */
package br.com.draledor.Fragments;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;

import br.com.draledor.Adapters.ListView.ClassificacaoAdapters;
import br.com.draledor.Helpers.DatabaseHelper;
import br.com.draledor.Model.Classificacao;
import br.com.draledor.Model.Favorito;
import br.com.draledor.Padroes.FragmentPadrao;
import br.com.draledor.R;
import br.com.draledor.Regras.FavoritoBo;
import br.com.draledor.Regras.FuncoesBo;
import br.com.draledor.Regras.LogAppDao;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class FavoritoFragments extends FragmentPadrao implements AdapterView.OnItemClickListener {

    private View view;

    private String idCampeonato;
    /**
     * Keyed by team id, so a later entry with the same id replaces an earlier one. The list then
     * follows HashMap iteration order rather than the order of classificacaos.
     */
    private HashMap<Integer, Classificacao> hashFavoritos = new HashMap<>();
    private ArrayList<Classificacao> classificacaos;

    private AlertDialog dialog;

    private ListView listaFavorito;

    /**
     * No-argument constructor that loads its data through carregaUltimosDadosActivity. A missing
     * classificacaos key gives an empty list, while a missing idCampeonato throws JSONException.
     */
    public FavoritoFragments() throws JSONException {
        this.dados = carregaUltimosDadosActivity(this.getClass());
        // classificacaos is stored as a JSON string, and the anonymous TypeToken keeps the element
        // type Classificacao for Gson.
        this.classificacaos = (FuncoesBo.getInstance().verificaSeTemChaveJsonObject("classificacaos", dados.keys())) ? new Gson().fromJson(dados.getString("classificacaos"), new TypeToken<ArrayList<Classificacao>>() {
        }.getType()) : new ArrayList<Classificacao>();
        idCampeonato = dados.getString("idCampeonato");
    }

    public FavoritoFragments(JSONObject dados) throws JSONException {
        // A null argument falls back to the same data source that the no-argument constructor
        // uses.
        this.dados = (dados != null) ? dados : carregaUltimosDadosActivity(this.getClass());
        this.classificacaos = (FuncoesBo.getInstance().verificaSeTemChaveJsonObject("classificacaos", this.dados.keys())) ? new Gson().fromJson(this.dados.getString("classificacaos"), new TypeToken<ArrayList<Classificacao>>() {
        }.getType()) : new ArrayList<Classificacao>();
        idCampeonato = this.dados.getString("idCampeonato");
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        try {
            if (this.view == null) {
                this.view = inflater.inflate(R.layout.activity_form_padrao_favorito, container, false);

                listaFavorito = this.view.findViewById(R.id.listaFavorito);

                // Integer.valueOf throws NumberFormatException on a non-numeric team id, which the
                // catch below turns into the error view.
                for (Classificacao c : this.classificacaos)
                    this.hashFavoritos.put(Integer.valueOf(c.getN_TeamID()), c);

                listaFavorito.setAdapter(new ClassificacaoAdapters(getContext(), new ArrayList<Classificacao>(hashFavoritos.values())));
                listaFavorito.setOnItemClickListener(this);
            }
            return this.view;
        } catch (Exception e) {
            e.printStackTrace();
            this.view = inflater.inflate(R.layout.fragments_erro, container, false);
            ((TextView) this.view.findViewById(R.id.tvErro)).setText(e.getMessage());
            return this.view;
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        try {
            // Club name, championship id and team id are all passed through removerAcentos, and
            // the championship id is also lowercased, before they are stored or compared.
            Favorito f = new Favorito();
            f.setClube(FuncoesBo.getInstance().removerAcentos(((Classificacao) this.listaFavorito.getItemAtPosition(position)).getNome()));
            f.setCampeonato(FuncoesBo.getInstance().removerAcentos(this.idCampeonato.toLowerCase()));
            f.setIdClube(FuncoesBo.getInstance().removerAcentos((((Classificacao) this.listaFavorito.getItemAtPosition(position)).getN_TeamID())));

            JSONObject dadosForm = new JSONObject();
            dadosForm.putOpt("clube", f.getClube());
            dadosForm.putOpt("campeonato", f.getCampeonato());

            AlertDialog.Builder alerta = FuncoesBo.getInstance().alerta(getContext(), null);
            // Upper-cases only the first letter for the message, so a stored name such as
            // "flamengo" is shown as "Flamengo". An empty name makes substring throw, and the
            // outer catch logs it.
            alerta.setMessage("Você escolheu o " + f.getClube().substring(0, 1).toUpperCase().concat(f.getClube().substring(1)) + " como clube favorito")
                    .setPositiveButton(getString(R.string.ok), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            try {
                                // Keeps one favorite per championship: the first choice creates a
                                // record, and later choices copy the new fields onto the existing
                                // record and update it.
                                if (!FavoritoBo.getInstance().verificaSePossuiFavoritoNesseCampeonato(getContext(), idCampeonato)) {
                                    DatabaseHelper.getInstace(getContext()).getFavoritoDao().create(f);
                                    // Finishes the activity and starts it again with the same
                                    // intent so that it reloads with the new favorite.
                                    Intent pagina = requireActivity().getIntent();
                                    getActivity().finish();
                                    startActivity(pagina);
                                } else {
                                    Favorito fav = new Favorito();
                                    fav = FavoritoBo.getInstance().carregaFavoritoDesseCampeonato(getContext(), idCampeonato);
                                    fav.setClube(f.getClube());
                                    fav.setCampeonato(f.getCampeonato());
                                    fav.setIdClube(f.getIdClube());
                                    DatabaseHelper.getInstace(getContext()).getFavoritoDao().update(fav);

                                    Intent pagina = requireActivity().getIntent();
                                    getActivity().finish();
                                    startActivity(pagina);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                                LogAppDao.getInstance().regitraLogErroApp(e, getContext());
                            }
                        }
                    })
                    .setNegativeButton(getString(R.string.alterar), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int id) {
                            // Cancels through the dialog field, which is assigned below before the
                            // dialog is shown.
                            FavoritoFragments.this.dialog.cancel();
                        }
                    });

            dialog = alerta.create();
            if (this.dialog != null) dialog.show();
        } catch (Exception e) {
            e.printStackTrace();
            LogAppDao.getInstance().regitraLogErroApp(e, getContext());
        }
    }
}
