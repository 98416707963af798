// Stand-in for androidx.appcompat.app.AppCompatActivity: the same class as base.HostActivity under a second name.
package host

typealias HostActivity = base.HostActivity
