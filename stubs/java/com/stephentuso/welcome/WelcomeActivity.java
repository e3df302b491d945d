/*
 * Replacement for the stephentuso welcome-screen library, which no registry serves: a pager over
 * the pages the app configures, with previous / next / done buttons; done calls the app's
 * completeWelcomeScreen().
 */
package com.stephentuso.welcome;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

public abstract class WelcomeActivity extends AppCompatActivity {

    private ViewPager viewPager;
    private Button anterior;
    private Button proximo;
    private Button concluir;
    private WelcomeConfiguration configuration;

    protected abstract WelcomeConfiguration configuration();

    /** Called by the done button on the last page. */
    protected void completeWelcomeScreen() {
        // Only finishes the activity, whereas the stephentuso library's completeWelcomeScreen also
        // records the welcome screen as completed before finishing, so that its helper skips the
        // screen on later launches.
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        configuration = configuration();

        LinearLayout tela = new LinearLayout(this);
        tela.setOrientation(LinearLayout.VERTICAL);
        tela.setBackgroundColor(configuration.backgroundColor);
        viewPager = new ViewPager(this);
        viewPager.setId(View.generateViewId());
        tela.addView(viewPager, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));

        LinearLayout botoes = new LinearLayout(this);
        anterior = botao(botoes, "Anterior", v -> viewPager.setCurrentItem(viewPager.getCurrentItem() - 1));
        proximo = botao(botoes, "Próximo", v -> viewPager.setCurrentItem(viewPager.getCurrentItem() + 1));
        concluir = botao(botoes, "Concluir", v -> completeWelcomeScreen());
        tela.addView(botoes);
        setContentView(tela);

        viewPager.setOffscreenPageLimit(Math.max(1, configuration.pages.size()));
        viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager(), FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            @NonNull
            @Override
            public Fragment getItem(int position) {
                return ((FragmentWelcomePage) configuration.pages.get(position)).fragment();
            }

            @Override
            public int getCount() {
                return configuration.pages.size();
            }
        });
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                mostraBotoes();
            }
        });
        mostraBotoes();
    }

    private Button botao(LinearLayout botoes, String texto, View.OnClickListener listener) {
        Button botao = new Button(this);
        botao.setText(texto);
        botao.setOnClickListener(listener);
        botoes.addView(botao, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        return botao;
    }

    private void mostraBotoes() {
        int pagina = viewPager.getCurrentItem();
        boolean ultima = pagina >= configuration.pages.size() - 1;
        anterior.setVisibility(configuration.showPrevButton && pagina > 0 ? View.VISIBLE : View.INVISIBLE);
        proximo.setVisibility(configuration.showNextButton && !ultima ? View.VISIBLE : View.GONE);
        concluir.setVisibility(ultima ? View.VISIBLE : View.GONE);
    }
}
