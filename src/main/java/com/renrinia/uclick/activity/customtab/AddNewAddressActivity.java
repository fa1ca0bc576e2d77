/*
 * Collects a contact's name, phone, gender and address and submits them through
 * AddNewAddressPresenter, either as a new entry or as an edit of an address passed in as the
 * "modifyAddress" extra. onCreate binds the views and prefills them from that extra. Tapping the
 * address field opens ChooseAddressActivity, and onActivityResult copies the picked place's name
 * and coordinates back. Save validates four fields, URL-encodes the free text and calls
 * requestAddNewAddress. The presenter then calls setAddressSus, which closes the screen.
 */
package com.renrinia.uclick.activity.customtab;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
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
import com.baidu.mapapi.search.core.PoiInfo;

public class AddNewAddressActivity extends UClickBaseActivity implements View.OnClickListener, IAddNewAddressView {


    private TextView title_iv_left,title_iv_right,title_text_center;
    private TextView tv_male,tv_female;
    private EditText et_name,et_phone,et_addr_detail;

    private TextView et_addr;
    private AddNewAddressPresenter presenter;
    /**
     * The address being edited, or null for a new one; its id decides whether an address id goes
     * out with the save request.
     */
    private MyAddressBean.SendFlashAddressBean passBean;
    /**
     * Coordinates sent on save; they come from the prefilled address or from the last place
     * picked, whichever was set later.
     */
    private double lat;
    private double lon;


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a result code of 1000 is handled; the request code is not checked, and any other
        // result leaves the field and coordinates unchanged.
        if(resultCode == 1000){
            PoiInfo info = data.getParcelableExtra("PoiInfo");
            et_addr.setText(info.name);

            // Overwriting lat/lon here means a newly picked place replaces coordinates prefilled
            // from an edited address, so the coordinates match the name shown.
            lat = info.location.latitude;
            lon = info.location.longitude;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_address);
        initView();
        title_text_center.setText("我的地址");
        title_iv_right.setText("保存");
        setOnClickListener(this,title_iv_left,title_iv_right,tv_male,tv_female,et_addr);

        // An existing address is passed in when editing
        passBean = (MyAddressBean.SendFlashAddressBean) getIntent().getSerializableExtra("modifyAddress");
        if(passBean != null){
            et_name.setText(passBean.getName());
            et_phone.setText(passBean.getMobile());

            // Only an exact "MEN" selects male; any other value, such as "WOMEN", selects female.
            // getGender() must not return null here.
            if(passBean.getGender().compareTo("MEN")==0){
                tv_male.setSelected(true);
                tv_female.setSelected(false);
            }else{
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
        // Male is preselected so that one of the two options is always selected and a gender value
        // always exists when saving.
        tv_male.setSelected(true);
        tv_female = (TextView) findViewById(R.id.tv_female);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_iv_left:
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                // The dialog cannot be cancelled by the back key or an outside tap. "是" finishes
                // the activity and drops the edits; "否" only closes the dialog.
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
                // The fields are checked in order, and the first empty one shows its toast and
                // stops the save, so the user sees one message at a time.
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

                // addrId stays null for a new address and carries the passed-in address's id when
                // editing.
                String addrId = null;
                if(passBean != null){
                    addrId = passBean.getId();
                }
                boolean isMan = tv_male.isSelected();

                // The presenter is created on the first save and reused on later saves.
                if(presenter == null)  presenter = new AddNewAddressPresenter(this);

                // Name, address and door-number text are URL-encoded, but the phone number is sent
                // as typed. The gender is sent as "MEN" or "WOMEN" from the male view's selected
                // state.
                presenter.requestAddNewAddress(
                        TextUtil.toURLEncoded(et_name.getText().toString()),
                        et_phone.getText().toString(),
                        TextUtil.toURLEncoded(et_addr.getText().toString()),
                        TextUtil.toURLEncoded(et_addr_detail.getText().toString()),
                        isMan ? "MEN" : "WOMEN",lat,lon,addrId);

                break;
            case R.id.et_addr_big:
                Intent intent = new Intent(this,ChooseAddressActivity.class);
                // The picked place comes back through onActivityResult.
                startActivityForResult(intent,1000);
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
     * Called back by the presenter after the request; closing here returns the user to the
     * previous screen.
     */
    @Override
    public void setAddressSus() {
        finish();
    }
}
