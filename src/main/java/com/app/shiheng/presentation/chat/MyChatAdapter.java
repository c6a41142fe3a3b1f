/*
 * Extends the library ChatAdapter with two extra row kinds. Messages with a diagnosisCard
 * attribute get a ChatDiagnosisCardHolder, and messages from the sender admin get a
 * SystemTextHolder. Every other message keeps the base adapter's view type and holder.
 */
package com.app.shiheng.presentation.chat;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.hyphenate.chat.EMMessage;
import com.hyphenate.exceptions.HyphenateException;
import com.talriren.chat.chat.ChatAdapter;

import java.util.List;

public class MyChatAdapter extends ChatAdapter {

    /**
     * These values must differ from every view type the base ChatAdapter returns, because
     * onCreateViewHolder checks them before delegating.
     */
    private static final int ITEM_TYPE_DIAGNOSIS_CARD = 101;
    private static final int ITEM_TYPE_SYSTEM = 102;


    public MyChatAdapter(List<EMMessage> dataList) {
        super(dataList);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == ITEM_TYPE_DIAGNOSIS_CARD) {
            return new ChatDiagnosisCardHolder(parent);
        } else if (viewType == ITEM_TYPE_SYSTEM) {
            return new SystemTextHolder(parent);
        }

        return super.onCreateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        super.onBindViewHolder(holder, position);
    }

    @Override
    public int getItemViewType(int position) {
        EMMessage item = this.getItem(position);
        if (item != null) {

            // The card check runs first, so an admin message that carries a card shows as a card.
            // A missing attribute can throw; the exception is printed and the admin check still
            // runs.
            try {
                String diagnosisCard = item.getStringAttribute("diagnosisCard");
                if (diagnosisCard != null) {
                    return ITEM_TYPE_DIAGNOSIS_CARD;
                }

            } catch (HyphenateException e) {
                e.printStackTrace();
            }

            if (item.getFrom().equals("admin")) {
                return ITEM_TYPE_SYSTEM;
            }

        }
        return super.getItemViewType(position);
    }
}
