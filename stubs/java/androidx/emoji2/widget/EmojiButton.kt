// Stand-in for androidx.emoji2:emoji2-views' EmojiButton (not served here): a button showing its text;
// AppCompatButton already runs the text through emoji2, which is served.
package androidx.emoji2.widget

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatButton

class EmojiButton(context: Context, attrs: AttributeSet?) : AppCompatButton(context, attrs)
