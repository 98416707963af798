// Stand-in for androidx sqlite's SupportSQLiteOpenHelper.Configuration under the name
// app/presenter/PresenterFactory uses (only its type is used).
package app.ui;

public final class BadgeSource {
}
