/*
 * Shows the activity_principal_estaduais layout after FormPadrao's onCreate; beyond that, every
 * options-menu item leads to back navigation and the list item handler has an empty body.
 */
package br.com.draledor.Telas.Principal;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import androidx.annotation.NonNull;

import br.com.draledor.R;
import br.com.draledor.Telas.FormPadrao.FormPadrao;

import com.stephentuso.welcome.WelcomeHelper;

@SuppressLint("Registered,NonConstantResourceId")
public class PrincipalEstaduais extends FormPadrao implements AdapterView.OnItemClickListener {
    private ListView listaMenuEstaduais;
    private Bundle bundle = new Bundle();
    private WelcomeHelper welcomeScreen;
    private static final int[] ITEM_DRAWABLES = {
            R.mipmap.configuracao,
            R.mipmap.favorito,
            R.mipmap.compartilharpreto,
            R.mipmap.videos,
            R.mipmap.logo1,
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_principal_estaduais);
    }

    /**
     * Only delegates to the default back handling.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * The item id is not checked: any item, not just home, calls onBackPressed, and the superclass
     * still receives it afterwards.
     */
    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        onBackPressed();
        return super.onOptionsItemSelected(item);
    }

    /**
     * The body is empty, so a click that reaches this handler has no effect.
     */
    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {

    }
}
