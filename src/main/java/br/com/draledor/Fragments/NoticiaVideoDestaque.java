/*
 * Shows a list of videos fetched from a fixed news feed. The view is built once, and carregaVideo
 * runs on creation and on each tap of the floating button. The AsyncTask fetches and parses the
 * feed in the background into a per-task field. onPostExecute copies the result into tempNoticias,
 * the list the adapter wraps, and then notifies the adapter. The shown list changes only when a
 * fetch yields at least one item.
 */
package br.com.draledor.Fragments;

import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import br.com.draledor.Adapters.ListView.NoticiaVideoAdapters;
import br.com.draledor.Model.Noticia;
import br.com.draledor.R;
import br.com.draledor.Regras.FuncoesBo;
import br.com.draledor.Regras.LogAppDao;
import br.com.draledor.Regras.NoticiaBo;

import com.github.clans.fab.FloatingActionButton;

import java.util.ArrayList;

public class NoticiaVideoDestaque extends Fragment implements  View.OnClickListener{

    private View view;
    private ProgressBar progressBar;
    private FloatingActionButton ftAtualizar;
    private NoticiaVideoAdapters noticiaVideoAdapters;

    /**
     * The list given to the constructor lands here, not in the list shown on screen. It is
     * replaced by each parse.
     */
    private ArrayList<Noticia> noticias = new ArrayList<>();
    /**
     * The adapter's backing list; it is only cleared and refilled in place, in onPostExecute.
     */
    private ArrayList<Noticia> tempNoticias = new ArrayList<>();

    public NoticiaVideoDestaque() {
    }

    public NoticiaVideoDestaque(ArrayList<Noticia> noticias) {
        this.noticias = noticias;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        // The inflated view is reused on later calls, so the first load happens only once per
        // fragment instance.
        if (view == null) {

            view = inflater.inflate(R.layout.activity_form_padrao_noticia, container, false);

            ftAtualizar = view.findViewById(R.id.ftAtualizar);

            noticiaVideoAdapters = new NoticiaVideoAdapters(getContext(), tempNoticias);

            progressBar = view.findViewById(R.id.progressBar);

            ((ListView) view.findViewById(R.id.listaNoticias)).setAdapter(noticiaVideoAdapters);

            ftAtualizar.setOnClickListener(this);

            carregaVideo();
        }

        return view;
    }

    public void carregaVideo() {

        if (FuncoesBo.getInstance().estaConectado(getContext())) {
            progressBar.setVisibility(View.VISIBLE);

            new AsyncTask<Void, Void, Void>() {

                // Each task has its own field. It stays null unless the parse gives a non-empty
                // list, so an empty or failed fetch leaves the screen unchanged.
                private ArrayList<Noticia> novas;

                @Override
                protected Void doInBackground(Void... voids) {

                    // Runs on the background thread; a null result skips parsing.
                    String jsonVideo = FuncoesBo.getInstance().getJSONFromAPI("http://mobilews.365scores.com//Data/News/?&tz=63&Lang=31,1&OnlyInLang=False&uc=21&OnlyInCountry=False&NewsType=12&Competitions=6985&LimitNews=True&MinNewsItems=0&MaxNewsItems=8");

                    try {

                        if (jsonVideo != null) {

                            if (jsonVideo.length() > 0) {
                                noticias = NoticiaBo.getInstance().getNoticias365(jsonVideo);

                                if (noticias != null && noticias.size() > 0) {

                                    novas = noticias;

                                }
                            }
                        }

                    } catch (Exception e) {

                        // Any exception is logged, and novas stays null, so onPostExecute keeps
                        // the old items.
                        LogAppDao.getInstance().regitraLogErroApp(e, getContext());
                    }

                    return null;
                }

                @Override
                protected void onPostExecute(Void aVoid) {
                    super.onPostExecute(aVoid);

                    // The refill runs on the main thread, so the adapter never sees the list
                    // change off that thread.
                    if (novas != null) {
                        tempNoticias.clear();
                        tempNoticias.addAll(novas);
                    }

                    // The adapter is notified and the progress bar hidden even when nothing
                    // changed.
                    noticiaVideoAdapters.notifyDataSetChanged();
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

        // Each tap starts a separate task; overlapping loads finish in whatever order they
        // complete.
        carregaVideo();
    }

}
