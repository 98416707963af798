package app.presenter;

import androidx.sqlite.db.SupportSQLiteOpenHelper;
import app.sqlite.SupportOpenHelper;

/**
 * Callers get a SupportOpenHelper through this without depending on a concrete class.
 */
public interface PresenterFactory {
   SupportOpenHelper create(SupportSQLiteOpenHelper.Configuration source);
}
