/*
 * Runs as an Rx Action. It chooses how to build the product from the activity's form state, then
 * writes it through the product DAO, picking update or insert by the built product's id.
 */
package listener;

import com.zero.invoice.activity.ProductCreateActivity;
import com.zero.invoice.database.AppDatabase;
import com.zero.invoice.model.ProductService;

import java.util.ArrayList;

import io.reactivex.rxjava3.functions.Action;

import app.invoice.dao.ProductDaoImpl;

/**
 * ProductCreateActivity: writes the product built from the form. An edited product, or a deleted
 * one brought back (pendingId above 0), is updated; a new one is inserted under key.
 */
public final class SaveProductAction implements Action {

    public final ProductCreateActivity activity;
    public final AppDatabase database;
    public final String key;
    public final ArrayList<String> filePathList;

    public SaveProductAction(ProductCreateActivity activity, AppDatabase database, String key, ArrayList<String> filePathList) {
        this.activity = activity;
        this.database = database;
        this.key = key;
        this.filePathList = filePathList;
    }

    @Override
    public void run() {
        ProductService product;
        // The edit path needs both formMode 2 and a non-null product. In every other case,
        // buildProductService receives pendingId, the key and the file paths.
        if (activity.formMode == 2 && activity.product != null) {
            product = activity.buildEditedProduct(filePathList, 0);
        } else {
            product = activity.buildProductService(activity.pendingId, 0, key, filePathList);
            if (activity.pendingId > 0)
                product.setFlag(1);
        }
        ProductDaoImpl productDao = database.productDao();
        // The id decides the write: above 0 updates the stored row, while 0 or less inserts a new
        // one.
        if (product.getId() > 0) {
            productDao.update(product);
        } else {
            productDao.insert(product);
        }
    }
}
