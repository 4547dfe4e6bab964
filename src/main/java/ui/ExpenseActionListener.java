package ui;

/**
 * ExpenseCreationActivity: the answer of the delete dialog (button id 1 confirms; request 108).
 */
public interface ExpenseActionListener {
    void deleteExpense(int buttonId, int requestCode);
}
