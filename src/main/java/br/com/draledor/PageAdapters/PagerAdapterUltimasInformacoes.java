/*
 * Two-tab news pager: position 0 shows the video highlights built from noticiasVideos, and
 * position 1 shows the article list built from noticias. Both lists are handed to the fragments as
 * received, and the tab count comes from the caller.
 */
package br.com.draledor.PageAdapters;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import br.com.draledor.Fragments.NoticiaFragments;
import br.com.draledor.Fragments.NoticiaVideoDestaque;
import br.com.draledor.Model.Noticia;

import java.util.ArrayList;

public class PagerAdapterUltimasInformacoes extends FragmentStatePagerAdapter {

    private int mNumOfTabs;
    private ArrayList<Noticia> noticias;
    private ArrayList<Noticia> noticiasVideos;

    public PagerAdapterUltimasInformacoes(FragmentManager fm, int NumOfTabs,ArrayList<Noticia> noticias,ArrayList<Noticia> noticiasVideos) {
        super(fm);
        this.mNumOfTabs = NumOfTabs;
        this.noticias = noticias;
        this.noticiasVideos = noticiasVideos;
    }

    @Override
    public Fragment getItem(int position)  {
        switch (position) {

            case 0:
                return new NoticiaVideoDestaque(noticiasVideos);
            case 1:
                return new NoticiaFragments(noticias);
        }

        // getItem builds fragments only for positions 0 and 1, and every other position receives
        // null.
        return null;
    }

    @Override
    public int getCount() {
        return mNumOfTabs;
    }
}
