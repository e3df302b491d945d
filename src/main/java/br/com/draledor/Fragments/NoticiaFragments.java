/*
 * Shows a list of news items that comes from a remote JSON feed, and opens an item's URL in
 * WebNoticia when it is tapped. onCreateView builds the view once and starts the first load. The
 * floating button reloads on request. carregaNoticias fetches and parses the feed on a background
 * thread. It builds a new interleaved list, refills tempNoticias in place on the main thread, and
 * then notifies the adapter. The adapter and the click handler both read tempNoticias, so item
 * positions in the list match indexes into that list.
 */
package br.com.draledor.Fragments;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import br.com.draledor.Adapters.ListView.NoticiaAdapters;
import br.com.draledor.Model.Noticia;
import br.com.draledor.Model.ServidoresEnderecos;
import br.com.draledor.R;
import br.com.draledor.Regras.FuncoesBo;
import br.com.draledor.Regras.LogAppDao;
import br.com.draledor.Regras.NoticiaBo;
import br.com.draledor.Telas.Transacoes.WebNoticia;

import com.github.clans.fab.FloatingActionButton;

import java.util.ArrayList;

import org.json.JSONException;

public class NoticiaFragments extends Fragment implements AdapterView.OnItemClickListener, View.OnClickListener {

    private View view;
    private ProgressBar progressBar;
    private FloatingActionButton ftAtualizar;
    private NoticiaAdapters noticiaAdapters;

    /**
     * The adapter wraps this exact object, so once onCreateView has run it must only be changed in
     * place, never reassigned.
     */
    private ArrayList<Noticia> tempNoticias = new ArrayList<>();
    /**
     * Holds the latest parse result; it is overwritten on the background thread on each load.
     */
    private ArrayList<Noticia> noticias = new ArrayList<>();
    /**
     * Merged with noticias when a load builds the list shown on screen.
     */
    private ArrayList<Noticia> videos = new ArrayList<>();

    public NoticiaFragments() {
    }

    /**
     * The given list becomes the one shown, so a successful load clears and refills the caller's
     * own list object.
     */
    public NoticiaFragments(ArrayList<Noticia> tempNoticias) {
        this.tempNoticias = tempNoticias;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        try {

            // The inflated view is kept in a field, so coming back to this fragment reuses it
            // without reloading.
            if (view == null) {

                view = inflater.inflate(R.layout.activity_form_padrao_noticia, container, false);

                noticiaAdapters = new NoticiaAdapters(getContext(), tempNoticias);

                progressBar = view.findViewById(R.id.progressBar);

                ftAtualizar = view.findViewById(R.id.ftAtualizar);

                ((ListView) view.findViewById(R.id.listaNoticias)).setAdapter(noticiaAdapters);

                ((ListView) view.findViewById(R.id.listaNoticias)).setOnItemClickListener(this);

                ftAtualizar.setOnClickListener(this);

                // Must come after progressBar is found, since carregaNoticias shows or hides it at
                // once.
                carregaNoticias();
            }

            return view;

        } catch (Exception e) {

            e.printStackTrace();

            // The error layout is now stored in view, so later calls skip the if block and keep
            // returning this error screen.
            view = inflater.inflate(R.layout.fragments_erro, container, false);

            ((TextView) view.findViewById(R.id.tvErro)).setText(e.getMessage());
        }

        return view;
    }

    private void buiderVideo(String url) {

        startActivity(new Intent(getContext(), WebNoticia.class).putExtra("URL", url));

    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {

        // Position i indexes tempNoticias directly, because that is the list the adapter displays.
        buiderVideo(tempNoticias.get(i).getUrl());

    }

    public void carregaNoticias() {

        // Without a connection no task starts; the progress bar is hidden and a short toast is
        // shown instead.
        if (FuncoesBo.getInstance().estaConectado(getContext())) {
            progressBar.setVisibility(View.VISIBLE);

            new AsyncTask<Void, Void, Void>() {

                @Override
                protected Void doInBackground(Void... voids) {

                    // Runs off the main thread, so the network call does not block the UI.
                    String jsonVideo = FuncoesBo.getInstance().getJSONFromAPI(ServidoresEnderecos.SERVIDOR_NOTICIAS_365);

                    try {

                        if (jsonVideo != null) {

                            // A null or empty response skips the update, and the list on screen
                            // stays as it was.
                            if (jsonVideo.length() > 0) {
                                noticias = NoticiaBo.getInstance().getNoticias365(jsonVideo);

                                if (noticias != null && videos != null) {

                                    // Built apart, then the list on screen is cleared and refilled in
                                    // place (the adapter keeps it) on the main thread, so it never
                                    // changes under the list view.
                                    final ArrayList<Noticia> novas = new ArrayList<>();

                                    // Interleave news and videos, starting with the longer list
                                    if (noticias.size() >= videos.size()) {

                                        // Worked example with 3 news items and 1 video: the result
                                        // is news0, video0, news1, news2. The video index is
                                        // checked so a shorter list just stops contributing.
                                        for (int i = 0; i < noticias.size(); i++) {

                                            novas.add(noticias.get(i));

                                            if (i < videos.size()) {
                                                novas.add(videos.get(i));
                                            }
                                        }

                                    } else {

                                        for (int i = 0; i < videos.size(); i++) {

                                            novas.add(videos.get(i));

                                            if (i < noticias.size()) {
                                                novas.add(noticias.get(i));
                                            }
                                        }
                                    }
                                    // This post is queued on the main looper before doInBackground
                                    // returns, so it runs before onPostExecute calls
                                    // notifyDataSetChanged.
                                    new Handler(Looper.getMainLooper()).post(() -> {
                                        tempNoticias.clear();
                                        tempNoticias.addAll(novas);
                                    });
                                }
                            }
                        }

                    } catch (JSONException e) {
                        // A parse failure is logged, and the list is left unchanged; onPostExecute
                        // still runs and hides the progress bar.
                        LogAppDao.getInstance().regitraLogErroApp(e, getContext());
                    }

                    return null;

                }

                @Override
                protected void onPostExecute(Void aVoid) {
                    super.onPostExecute(aVoid);

                    // onPostExecute runs on the main thread, after the refill posted above.
                    noticiaAdapters.notifyDataSetChanged();

                    progressBar.setVisibility(View.INVISIBLE);

                }

            }.execute();

        } else {
            progressBar.setVisibility(View.INVISIBLE);

            FuncoesBo.getInstance().toastShort(getString(R.string.voce_nao_esta_conectado), getContext()).show();
        }

    }

    @Override
    public void onClick(View view) {

        // Each tap starts a new task; a load already running is not cancelled, so two loads can
        // finish in either order.
        carregaNoticias();

    }

}
