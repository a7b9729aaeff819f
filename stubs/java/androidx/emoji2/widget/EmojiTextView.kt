// Stand-in for androidx.emoji2:emoji2-views' EmojiTextView (not served here): a text view showing its
// text; AppCompatTextView already runs the text through emoji2, which is served.
package androidx.emoji2.widget

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

class EmojiTextView(context: Context, attrs: AttributeSet?) : AppCompatTextView(context, attrs)
