/*
 * Edits an address on the same layout as the add screen, but submits it through
 * AddNewAddressPresenter.requestBlueAddr together with an address id received from the caller.
 * onCreate reads the address text and id from the "AmendAddressActivity" and
 * "AmendAddressActivity_id" extras, binds the views and shows that text. If a "modifyAddress" bean
 * is also present, it then prefills every field from the bean. Save validates four fields,
 * URL-encodes the free text and sends the request. The presenter's setAddressSus callback finishes
 * the screen.
 */
package com.renrinia.uclick.activity.customtab;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.renrinia.uclick.R;
import com.renrinia.uclick.activity.oldclass.UClickBaseActivity;
import com.renrinia.uclick.activity.view.IAddNewAddressView;
import com.renrinia.uclick.domain.MyAddressBean;
import com.renrinia.uclick.presenter.realize.AddNewAddressPresenter;
import com.renrinia.uclick.util.TextUtil;
import com.renrinia.uclick.util.ToastUtil;

public class AmendAddressActivity extends UClickBaseActivity implements View.OnClickListener, IAddNewAddressView {

    private TextView title_iv_left, title_iv_right, title_text_center;
    private TextView tv_male, tv_female;
    private EditText et_name, et_phone, et_addr_detail;

    private TextView et_addr;
    private AddNewAddressPresenter presenter;
    private MyAddressBean.SendFlashAddressBean passBean;
    /**
     * Set only from the passed-in bean; without one they keep their default 0.0 and are sent that
     * way.
     */
    private double lat;
    private double lon;
    /**
     * Address text supplied by the caller, such as BlueAddressListActivity, and shown in the
     * address field.
     */
    private String mAddress;
    /**
     * Id supplied by the caller; it is passed as the first argument of requestBlueAddr on save.
     */
    private String mBlueAddrId;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_address);

        // Both extras are read before initView, because initView writes mAddress into the address
        // field.
        mAddress = getIntent().getStringExtra("AmendAddressActivity");
        mBlueAddrId = getIntent().getStringExtra("AmendAddressActivity_id");

        initView();
        title_text_center.setText("我的地址");
        title_iv_right.setText("保存");
        setOnClickListener(this, title_iv_left, title_iv_right, tv_male, tv_female, et_addr);

        // An existing address is passed in when editing
        passBean = (MyAddressBean.SendFlashAddressBean) getIntent().getSerializableExtra("modifyAddress");
        if (passBean != null) {
            et_name.setText(passBean.getName());
            et_phone.setText(passBean.getMobile());

            // Only an exact "MEN" selects male; any other value selects female. getGender() must
            // not return null here.
            if (passBean.getGender().compareTo("MEN") == 0) {
                tv_male.setSelected(true);
                tv_female.setSelected(false);
            } else {
                tv_male.setSelected(false);
                tv_female.setSelected(true);
            }

            et_addr.setText(passBean.getAddr());
            et_addr_detail.setText(passBean.getAddrDetail());

            lat = passBean.getLatitude();
            lon = passBean.getLongitude();
        }


    }

    private void initView() {
        title_iv_left = (TextView) findViewById(R.id.title_iv_left);
        title_iv_right = (TextView) findViewById(R.id.title_iv_right);
        title_text_center = (TextView) findViewById(R.id.title_text_center);

        et_name = (EditText) findViewById(R.id.et_addrname);
        et_phone = (EditText) findViewById(R.id.et_addrphone);
        et_addr = (TextView) findViewById(R.id.et_addr_big);
        et_addr_detail = (EditText) findViewById(R.id.et_addr_small);

        tv_male = (TextView) findViewById(R.id.tv_male);
        // Male is preselected so that a gender is always selected when saving.
        tv_male.setSelected(true);
        tv_female = (TextView) findViewById(R.id.tv_female);
        // Shows the caller's address; if mAddress is null, the field stays empty and save stops at
        // the address check.
        et_addr.setText(mAddress);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_iv_left:
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                // The dialog cannot be cancelled by the back key or an outside tap. "是" finishes
                // without saving; "否" only dismisses it.
                builder.setMessage("返回后编辑内容将被清除，您确认返回吗？")
                        .setCancelable(false)
                        .setPositiveButton("是", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                finish();
                            }
                        })
                        .setNegativeButton("否", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                dialog.dismiss();
                            }
                        });
                AlertDialog alert = builder.create();
                alert.show();
                break;
            case R.id.title_iv_right:
                // The first empty field shows its toast and stops the save.
                if (et_name.getText().length() == 0) {
                    ToastUtil.showShortToast("请输入您的名字");
                    return;
                }
                if (et_phone.getText().length() == 0) {
                    ToastUtil.showShortToast("请输入您的手机号");
                    return;
                }
                if (et_addr.getText().length() == 0) {
                    ToastUtil.showShortToast("请选择您的地址");
                    return;
                }
                if (et_addr_detail.getText().length() == 0) {
                    ToastUtil.showShortToast("请输入您的门牌号");
                    return;
                }

                // This is null unless a bean was passed in; it is sent separately from
                // mBlueAddrId.
                String addrId = null;
                if (passBean != null) {
                    addrId = passBean.getId();
                }
                boolean isMan = tv_male.isSelected();

                // The presenter is created on the first save and reused after that.
                if (presenter == null) presenter = new AddNewAddressPresenter(this);
                // Name, address and detail are URL-encoded, the phone is sent raw, and the gender
                // is sent as "MEN" or "WOMEN".
                presenter.requestBlueAddr(
                        mBlueAddrId,
                        TextUtil.toURLEncoded(et_name.getText().toString()),
                        et_phone.getText().toString(),
                        TextUtil.toURLEncoded(et_addr.getText().toString()),
                        TextUtil.toURLEncoded(et_addr_detail.getText().toString()),
                        isMan ? "MEN" : "WOMEN", lat, lon, addrId);

                break;

            case R.id.tv_male:

                tv_male.setSelected(true);
                tv_female.setSelected(false);
                break;
            case R.id.tv_female:

                tv_female.setSelected(true);
                tv_male.setSelected(false);
                break;

        }
    }


    /**
     * The presenter's success callback; it closes the edit screen.
     */
    @Override
    public void setAddressSus() {
        finish();
    }
}
