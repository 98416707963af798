package app.presenter;

import androidx.sqlite.db.SupportSQLiteOpenHelper;

/**
 * Callers get a Badge through this without depending on a concrete class.
 */
public interface PresenterFactory {
   Badge create(SupportSQLiteOpenHelper.Configuration source);
}
