/*
 * Shows a news feed as an expandable list, where each news item is a group and its description is
 * the child text. The adapter is created in onCreate over lstGrupos and lstItensGrupo.
 * carregaNoticias refills those two collections in place, on the main thread, and then notifies
 * the adapter. The fetch and parse run in an AsyncTask, started once when the view is first built
 * and again by each tap on the floating button. The options menu offers sharing and app rating
 * through FuncoesBo.
 */
package br.com.draledor.Fragments;

import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import br.com.draledor.Adapters.ExpandableListView.AdapterExpandableNoticiaTag;
import br.com.draledor.Model.Noticia;
import br.com.draledor.Padroes.FragmentPadrao;
import br.com.draledor.R;
import br.com.draledor.Regras.FuncoesBo;
import br.com.draledor.Regras.LogAppDao;
import br.com.draledor.Regras.NoticiaBo;

import com.github.clans.fab.FloatingActionButton;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class NoticiaTagFragments extends FragmentPadrao implements View.OnClickListener {

    private View view;
    private ProgressBar progressBar;
    private FloatingActionButton ftAtualizar;

    /**
     * Built in onCreate, before onCreateView binds it to the list view. It holds lstGrupos and
     * lstItensGrupo by reference, so those must only be changed in place.
     */
    private AdapterExpandableNoticiaTag adapterExpandableNoticiaTag;

    /**
     * Working list filled on the background thread; a copy of it is handed to onPostExecute.
     */
    private ArrayList<Noticia> noticias = new ArrayList<>();

    private List<Noticia> lstGrupos = new ArrayList<>();
    /**
     * Maps each group's Noticia to the description shown under it.
     */
    private HashMap<Noticia, String> lstItensGrupo = new HashMap<>();

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        adapterExpandableNoticiaTag = new AdapterExpandableNoticiaTag(getContext(), lstGrupos, lstItensGrupo);

    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        try {

            if (view == null) {

                view = inflater.inflate(R.layout.activity_form_padrao_noticiatag, container, false);

                ((ExpandableListView) view.findViewById(R.id.listaNoticias)).setAdapter(adapterExpandableNoticiaTag);

                progressBar = view.findViewById(R.id.progressBar);

                ftAtualizar = view.findViewById(R.id.ftAtualizar);
                ftAtualizar.setOnClickListener(this);

                // Must come after progressBar is found, since carregaNoticias uses it at once.
                carregaNoticias();

                // Enables the options menu; it is only set when the view is first built.
                setHasOptionsMenu(true);

            }

            return view;

        } catch (Exception e) {

            e.printStackTrace();

            // Here view stays null, so the next onCreateView call tries to inflate the layout
            // again.
            return LogAppDao.getInstance().getLogAppError(inflater, container, e, getContext());
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu_item_principal, menu);
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {

        // Both menu actions fall through to the superclass result, which is returned unchanged.
        if (item.getItemId() == R.id.btCompatilhar) {
            FuncoesBo.getInstance().compartilhar(requireContext());
        } else if (item.getItemId() == R.id.btAtualizarAvaliar) {
            FuncoesBo.getInstance().ratingApp(getContext());
        }

        return super.onOptionsItemSelected(item);
    }

    private void carregaNoticias() {
        if (FuncoesBo.getInstance().estaConectado(getContext())) {
            progressBar.setVisibility(View.VISIBLE);

            new AsyncTask<Void, Void, ArrayList<Noticia>>() {

                @Override
                protected ArrayList<Noticia> doInBackground(Void... voids) {

                    // Blocking network call on the background thread, to a fixed feed address.
                    String jsonVideo = FuncoesBo.getInstance().getJSONFromAPI("http://mobilews.365scores.com//Data/News/?&tz=63&Lang=31&OnlyInLang=True&uc=21&OnlyInCountry=False&NewsType=1&Competitions=113,572&Competitors=132,1215&Games=1&LimitNews=True&MinNewsItems=0&MaxNewsItems=30");

                    try {

                        if (jsonVideo != null) {

                            // The list is cleared before parsing. If the parse then throws, the
                            // returned copy is empty and the screen is emptied. If jsonVideo is
                            // null, the previous items are returned and shown again.
                            noticias.clear();

                            noticias.addAll(NoticiaBo.getInstance().getNoticias365(jsonVideo));
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                        LogAppDao.getInstance().regitraLogErroApp(e, getContext());
                    }

                    // A copy of noticias is returned, so the result is never null and a later task
                    // does not change it.
                    return new ArrayList<>(noticias);
                }

                @Override
                protected void onPostExecute(ArrayList<Noticia> aVoid) {
                    super.onPostExecute(aVoid);

                    if (aVoid != null) {
                        // Rebuilt on the main thread. For example, with 2 items the result is two
                        // groups, each with its own description as the child.
                        lstGrupos.clear();
                        lstItensGrupo.clear();

                        for (int i = 0; i < aVoid.size(); i++) {
                            lstGrupos.add(aVoid.get(i));
                            lstItensGrupo.put(lstGrupos.get(i), aVoid.get(i).getDescription());
                        }

                    }

                    // The adapter is only created in onCreate, so this check guards the notify
                    // call.
                    if (adapterExpandableNoticiaTag != null) {
                        adapterExpandableNoticiaTag.notifyDataSetChanged();
                    }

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

        // The listener is only set on ftAtualizar, but the id is still checked before reloading.
        if (view.getId() == R.id.ftAtualizar) {
            carregaNoticias();
        }

    }

}
