package app.presenter;

import app.ui.BadgeSource;

/**
 * Callers get a Badge through this without depending on a concrete class.
 */
public interface PresenterFactory {
   Badge create(BadgeSource source);
}
