// Stand-in for the Dangbei pay SDK's pay screen (com.dangbei.dangbeipaysdknew), which no registry
// serves. PayUtils starts it for a result with the order's extras (PID, Pname, Pprice, Pdesc,
// Pchannel, order). It takes no payment: it shows the order and answers "cancelled" (int "back" = 0,
// String "Out_trade_no" = the order id) whenever it closes.
package com.dangbei.dangbeipaysdknew;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

public class DangBeiPayActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent request = getIntent();

        // The answer is in place from the start, so Back and the button both report it.
        Intent result = new Intent();
        result.putExtra("back", 0);
        result.putExtra("Out_trade_no", request.getStringExtra("order"));
        setResult(RESULT_OK, result);

        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setGravity(Gravity.CENTER);

        TextView message = new TextView(this);
        message.setGravity(Gravity.CENTER);
        message.setTextSize(22);
        message.setText("当贝支付（替身，不收款）\n" + request.getStringExtra("Pname")
                + "  ￥" + request.getStringExtra("Pprice") + "\n订单 " + request.getStringExtra("order"));
        root.addView(message);

        Button cancel = new Button(this);
        cancel.setText("取消支付");
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        root.addView(cancel);

        setContentView(root);
        cancel.requestFocus();
    }
}
