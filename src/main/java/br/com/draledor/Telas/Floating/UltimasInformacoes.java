/*
 * Builds a two-tab screen. onCreate reuses a shared layout, hides the bar around ibHide, sets the
 * title and adds the two tabs. CarregaInformacoes then fetches videos and news off the main
 * thread. Back on the main thread, it gives both lists to the pager adapter and links the tabs and
 * the pager.
 */
package br.com.draledor.Telas.Floating;

import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;

import br.com.draledor.Model.Noticia;
import br.com.draledor.PageAdapters.PagerAdapterUltimasInformacoes;
import br.com.draledor.R;
import br.com.draledor.Regras.LogAppDao;
import br.com.draledor.Regras.NoticiaBo;
import br.com.draledor.Telas.FormPadrao.FormPadrao;

/**
 * Latest videos and news, in two tabs: page 0 the videos, page 1 the news. Opened by the new video
 * notification.
 */
public class UltimasInformacoes extends FormPadrao {

    private TabLayout tabLayout;
    private ViewPager viewPager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_principal3);
        ((View) findViewById(R.id.ibHide).getParent()).setVisibility(View.GONE);
        ((TextView) findViewById(R.id.txtTitulo)).setText(R.string.ultimas_informacoes);
        tabLayout = findViewById(R.id.tab_layout);
        viewPager = findViewById(R.id.pager);
        // The tabs are added in onCreate, before the task can finish, so getTabCount gives the
        // adapter 2 pages.
        tabLayout.addTab(tabLayout.newTab().setIcon(R.mipmap.videos).setText(R.string.video));
        tabLayout.addTab(tabLayout.newTab().setIcon(R.mipmap.noticias).setText(R.string.noticias));
        new CarregaInformacoes().execute();
    }

    public class CarregaInformacoes extends AsyncTask<Void, Void, Void> {
        /**
         * Both lists start empty, so after a thrown fetch the adapter still gets lists. If
         * getVideos fails, the news is never fetched and both stay empty; if only
         * getNoticiasGerais fails, the fetched videos are kept.
         */
        private ArrayList<Noticia> noticias = new ArrayList<>();
        private ArrayList<Noticia> videos = new ArrayList<>();

        @Override
        protected Void doInBackground(Void... voids) {
            try {
                videos = NoticiaBo.getInstance().getVideos();
                noticias = NoticiaBo.getInstance().getNoticiasGerais();
            } catch (Exception e) {
                e.printStackTrace();
                LogAppDao.getInstance().regitraLogErroApp(e, getApplicationContext());
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            viewPager.setAdapter(new PagerAdapterUltimasInformacoes(getSupportFragmentManager(), tabLayout.getTabCount(), noticias, videos));
            // The two listeners link both ways: swiping the pager selects the matching tab, and
            // tapping a tab moves the pager. Until this runs, the tabs and the pager are not
            // linked.
            viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));
            tabLayout.addOnTabSelectedListener(new TabLayout.ViewPagerOnTabSelectedListener(viewPager));
        }
    }
}
