/*
 * Shows a fixed set of news videos in a RecyclerView through YouTubePlayerAdapter. Both
 * constructors read a "noticias" JSON string from dados and turn it into a list of Noticia with
 * Gson. An empty list is used when that key is absent. Nothing in this class reloads the list
 * after construction; onCreateView only builds the view once and binds the adapter to it.
 */
package br.com.draledor.Fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import br.com.draledor.Adapters.ListView.YouTubePlayerAdapter;
import br.com.draledor.Model.Noticia;
import br.com.draledor.Padroes.FragmentPadrao;
import br.com.draledor.R;
import br.com.draledor.Regras.FuncoesBo;
import br.com.draledor.Regras.LogAppDao;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class NoticiaVideoFragments extends FragmentPadrao {

    private View view;
    /**
     * Created once in the constructor and passed to the adapter.
     */
    private final ImageLoader imageLoader;
    private YouTubePlayerAdapter youTubePlayerAdapter;

    /**
     * Fixed at construction; it is the same list the adapter reads.
     */
    private final ArrayList<Noticia> noticias;

    /**
     * A JSONException from reading dados propagates out of the constructor to the caller.
     */
    public NoticiaVideoFragments(@Nullable JSONObject dados) throws JSONException {

        // Falls back to the last saved data when none is given
        this.dados = (dados != null) ? dados : carregaUltimosDadosActivity(getClass());

        // A TypeToken is needed so Gson knows the element type of the generic list. A missing key
        // gives an empty list instead.
        this.noticias = FuncoesBo.getInstance().verificaSeTemChaveJsonObject("noticias", this.dados.keys()) ?
                new Gson()
                        .fromJson(this.dados.getString("noticias"), new TypeToken<ArrayList<Noticia>>() {
                        }.getType())
                : new ArrayList<>();

        imageLoader = FuncoesBo.imageDownloadPadrao();

    }

    /**
     * No-argument form that always takes its data from carregaUltimosDadosActivity for this class.
     */
    public NoticiaVideoFragments() throws JSONException {
        this.dados = carregaUltimosDadosActivity(getClass());

        this.noticias =  FuncoesBo.getInstance().verificaSeTemChaveJsonObject("noticias", this.dados.keys()) ?
                new Gson()
                        .fromJson(this.dados.getString("noticias"), new TypeToken<ArrayList<Noticia>>() {
                        }.getType())
                : new ArrayList<>();

        imageLoader = FuncoesBo.imageDownloadPadrao();

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        try {

            if (view == null) {

                view = inflater.inflate(R.layout.activity_form_padrao_noticia, container, false);

                // The adapter reads noticias directly, and this fragment is passed to it as well.
                youTubePlayerAdapter = new YouTubePlayerAdapter(getContext(), noticias, this, 0, imageLoader);
                ((RecyclerView) view.findViewById(R.id.rcNoticias)).setAdapter(youTubePlayerAdapter);
                ((RecyclerView) view.findViewById(R.id.rcNoticias)).setHasFixedSize(false);

                youTubePlayerAdapter.notifyDataSetChanged();

            }

            return view;

        } catch (Exception e) {

            e.printStackTrace();

            // Here view stays null, so a later onCreateView call tries to build the list again.
            return new LogAppDao().getLogAppError(inflater, container, e, getContext());

        }
    }

}
