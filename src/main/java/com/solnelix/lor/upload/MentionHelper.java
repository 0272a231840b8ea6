/*
 * Tracks the users mentioned in a comment box and highlights their "@nickname" text. insertMention
 * adds the user to the shared mentions list, writes "@" plus the trimmed nickname at the cursor
 * and re-highlights. findMentionIds later turns the mentions still found in the content into a
 * list of distinct integer uids. countSelected is a separate counter over comment flags.
 */
package com.solnelix.lor.upload;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.widget.EditText;

import com.solnelix.lor.bean.CommentBean;
import com.solnelix.lor.bean.UserBean;

import java.util.ArrayList;

public class MentionHelper
{
	private Context context;
	private ArrayList<UserBean> mentions = new ArrayList<UserBean>();

	public MentionHelper(Context context)
	{
		this.context = context;
	}

	private void highlightMentions(EditText edittext)
	{
		String input = String.valueOf(edittext.getText());

		// A trailing ASCII or full-width @ is dropped before highlighting, so the text written
		// back into the box loses it.
		if (input.endsWith("@") || input.endsWith("＠"))
		{// 如果是最后一个字符人为输入则取消@
			input = input.substring(0, input.length() - 1);
		}

		SpannableString spannableString = new SpannableString(input);

		if (mentions.size() != 0)
		{
			for (int i = 0; i < mentions.size(); i++)
			{
				if (input.contains("@" + mentions.get(i).getNickName().trim()))
				{
					String mention = "@" + mentions.get(i).getNickName().trim();
					int start = input.indexOf(mention);
					// Every occurrence is coloured by searching again after each match; e.g. "@Ann
					// hi @Ann" gets spans 0–4 and 8–12.
					while (start != -1)
					{
						spannableString
								.setSpan(new ForegroundColorSpan(0xFF139D54), start, start + mention.length(),
										Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
						start = input.indexOf(mention, start + mention.length());
					}
				}
			}

		}

		edittext.setTextKeepState(spannableString);
	}

	// 计算复选框中的评论数
	public int countSelected(ArrayList<CommentBean> comments)
	{
		int count = 0;
		for (int i = 0; i < comments.size(); i++)
		{
			if (comments.get(i).getMarvellousOrNot() == 1)
			{
				count = count + 1;
			}
		}
		return count;
	}

	public ArrayList<UserBean> getMentions()
	{
		return mentions;
	}

	public ArrayList findMentionIds(String content)
	{
		ArrayList ids = new ArrayList();

		for (int i = 0; i < mentions.size(); i++)
		{
			// Matches the nickname without the @. A uid that is not numeric makes Integer.parseInt
			// throw.
			if (content.contains(mentions.get(i).getNickName().trim())
					&& !ids.contains(Integer.parseInt(mentions.get(i).getUid())))
			{
				ids.add(Integer.parseInt(mentions.get(i).getUid()));
			}
		}

		return ids;
	}

	public void insertMention(UserBean user, EditText editText)
	{
		if (user == null || editText == null)
		{
			return;
		}

		mentions.add(user);

		int start = editText.getSelectionStart();
		editText.getText().insert(start, "@" + user.getNickName().trim());

		// The character before the cursor, normally the typed @, is removed when it is the first
		// character and otherwise replaced with a space; e.g. "hi @" with the cursor at 4 becomes
		// "hi  @Ann".
		if (start >= 1)
		{
			if (start == 1)
			{
				editText.getText().replace(start - 1, start, "");
			}
			else
			{
				editText.getText().replace(start - 1, start, " ");
			}
		}

		highlightMentions(editText);
	}

}
