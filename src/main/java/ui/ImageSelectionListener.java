package ui;

/**
 * ExpenseCreationActivity's attachment list (common.ImageAdapter): remove one, the five-file
 * limit, and adding one (after the storage permission).
 */
public interface ImageSelectionListener {
    void removeImage(int position);

    void showFileLimitMessage();

    void checkStoragePermission();
}
