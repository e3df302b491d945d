/*
 * Base screen for the pool activities: it inflates the shared options menu and handles its items.
 * The share item captures and sends the screen once permissions are held, otherwise after they are
 * granted; any other item acts as back.
 */
package br.com.draledor.Telas.Bolao;

import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;

import br.com.draledor.R;
import br.com.draledor.Regras.FuncoesBo;
import br.com.draledor.Regras.LogAppDao;
import br.com.draledor.Telas.FormPadrao.FormPadrao;

public class FormaPadraoBolao extends FormPadrao {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Eventos para ações dos botões do menu.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        if (item.getItemId() == R.id.CompartilhamentoTela) {
            // The permission check and capture run on the UI thread; when permissions are missing,
            // capture waits for onRequestPermissionsResult.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (FuncoesBo.getInstance().checkPermissions(FormaPadraoBolao.this, new int[]{26, 25})) {
                        capturaTelaEnvia();
                    }


                }
            });

        } else {
            // Every item other than share, the home arrow included, acts as back.
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        try {
            carregaMenu(menu);
        } catch (Exception e) {
            e.printStackTrace();
            LogAppDao.getInstance().regitraLogErroApp(e, getApplicationContext());
        }
        return super.onCreateOptionsMenu(menu);
    }


    private void carregaMenu(final Menu menu) {
        final MenuInflater menuInflater = getMenuInflater();
        menuInflater.inflate(R.menu.menu_principal_lance, menu);
    }


    /**
     * Captura e envia a tela quando a permissão é concedida.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the first grant result is checked before capturing.
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            capturaTelaEnvia();
        }
    }
}
