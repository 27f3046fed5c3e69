/*
 * Kept generated source: the view accessors that the kotlin-android-extensions plugin makes for
 * layout fragment_post_list (the plugin cannot run with this build's libraries). Only the ids
 * that the code uses.
 */
package kotlinx.android.synthetic.main.fragment_post_list.view

import android.view.View
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.jalriza.lions306c2.lions_306c2.R

val View.rv_post_list: RecyclerView get() = findViewById(R.id.rv_post_list)
val View.rl_post_list_error: RelativeLayout get() = findViewById(R.id.rl_post_list_error)
val View.tv_post_list_errors: TextView get() = findViewById(R.id.tv_post_list_errors)
val View.pb_post_list_loading: ProgressBar get() = findViewById(R.id.pb_post_list_loading)
val View.poat_list_refresh: SwipeRefreshLayout get() = findViewById(R.id.poat_list_refresh)
