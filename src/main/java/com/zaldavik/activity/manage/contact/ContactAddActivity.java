/*
 * Creates or edits a single contact made of a name and a phone number. processLogic reads an
 * optional ContactModel from the "flag_contact" extra. When it is present, the title switches to
 * edit mode, the delete row appears, the fields are prefilled and the id is kept for update and
 * delete. Saving checks both fields and sends one ContactsUpdateRequest through the presenter. The
 * fields can also be filled from ContactChooseActivity, which answers with a ContactEvent on RxBus
 * that rxBusEvent picks up. A successful save or delete broadcasts a MsgEvent and closes the
 * screen, so list screens can reload.
 */
package com.zaldavik.activity.manage.contact;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.zaldavik.R;
import com.zaldavik.activity.base.BaseActivity;
import com.zaldavik.constants.Constants;
import com.zaldavik.contract.IPublicContract;
import com.zaldavik.model.event.ContactEvent;
import com.zaldavik.model.event.MsgEvent;
import com.zaldavik.model.reponseModel.ContactModel;
import com.zaldavik.model.requestModel.contacts.ContactsUpdateRequest;
import com.zaldavik.presenter.PublicPresent;
import com.zaldavik.utils.DialogUtil;
import com.zaldavik.utils.RxBus;

public class ContactAddActivity extends BaseActivity implements IPublicContract.View {
    private ImageView ivBack;
    private TextView iv_right_word;
    private TextView tvTitleName;
    private ConstraintLayout cl_delete;
    private TextView etName;
    private TextView etPhone;
    private IPublicContract.Presenter publicPresent;
    private String name;
    private String telephone;
    /**
     * Assigned only in edit mode; in add mode it stays null.
     */
    private String contactId;
    private ImageView iv_right_contact;
    /**
     * This initial instance is replaced in processLogic by the intent extra, which may be null;
     * null then means add mode.
     */
    private ContactModel contactModel = new ContactModel();


    @Override
    protected int getLayoutId() {
        return R.layout.activity_contact_add;


    }

    @Override
    protected void initView(Bundle savedInstanceState) {

        ivBack = findViewById(R.id.iv_left);
        iv_right_word = findViewById(R.id.iv_right_word);
        iv_right_word.setVisibility(View.VISIBLE);
        tvTitleName = findViewById(R.id.tv_title);
        cl_delete = findViewById(R.id.cl_delete);
        etName = findViewById(R.id.et_name);
        etPhone = findViewById(R.id.et_phone);
        iv_right_contact = findViewById(R.id.iv_right_contact);

    }

    @Override
    protected void setListener() {
        // All four views route to onClick, which dispatches on the view id.
        ivBack.setOnClickListener(this);
        iv_right_word.setOnClickListener(this);
        cl_delete.setOnClickListener(this);
        iv_right_contact.setOnClickListener(this);
    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {
        publicPresent = new PublicPresent(this);
        // An absent extra yields null, and every later branch treats null as creating a new
        // contact.
        contactModel = (ContactModel) getIntent().getSerializableExtra("flag_contact");
        tvTitleName.setText("新增联系人");
        if (contactModel != null) {
            tvTitleName.setText("编辑联系人");
            cl_delete.setVisibility(View.VISIBLE);
            etName.setText(contactModel.getContactsName());
            etPhone.setText(contactModel.getContactsTel());
            contactId = contactModel.getId();
        }

        iv_right_word.setText("保存");

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_left:
                finish();
                break;
            case R.id.iv_right_word:
                // Only the phone is trimmed; the name is checked and sent exactly as typed.
                name = etName.getText().toString();
                telephone = etPhone.getText().toString().trim();
                if (name.equals("")) {
                    showToast("请输入名字");
                    return;
                }
                if (telephone.equals("")) {
                    showToast("请输入手机号");
                    return;
                }
                ContactsUpdateRequest contactsUpdateRequest = new ContactsUpdateRequest();
                contactsUpdateRequest.setContactsName(name);
                contactsUpdateRequest.setContactsTel(telephone);
                // The id is included only when editing an existing contact, so an add request
                // carries none.
                if (contactModel != null) {
                    contactsUpdateRequest.setId(contactId);
                }
                publicPresent.saveOrUpdateContacts(contactsUpdateRequest);
                break;
            case R.id.cl_delete:
                showDeleteDialog();
                break;
            case R.id.iv_right_contact:
                // Not started for a result: the picked contact comes back through RxBus as a
                // ContactEvent and is handled in rxBusEvent.
                startActivity(new Intent(this, ContactChooseActivity.class));
                break;
        }
    }

    private void showDeleteDialog() {
        // The delete request is sent only when the user confirms; cancel does nothing. The row
        // that opens this dialog is made visible only in edit mode, where contactId is set.
        DialogUtil.showCustomDialog(this, new DialogUtil.ConfirmListener() {
            @Override
            public void sure() {
                //删除的接口
                publicPresent.deleteContacts(contactId);
            }

            @Override
            public void cancel() {

            }
        }, R.string.sure, R.string.cancel, R.string.delete_contact);
    }


    @Override
    public void rxBusEvent(MsgEvent msgEvent) {
        // Base handling runs first; after that, only ContactEvent payloads, such as the one
        // ContactChooseActivity posts, overwrite both fields.
        super.rxBusEvent(msgEvent);
        Object obj = msgEvent.getData();
        if (obj instanceof ContactEvent) {
            etName.setText(((ContactEvent) obj).getName());
            etPhone.setText(((ContactEvent) obj).getPhone());
        }
    }


    @Override
    public void onSuccess(String tag, Object o) {
        switch (tag) {
            case "flag_contacts_update":
                // ContactManagementNewActivity listens for the CONTACT_ADD_SUCCESS type and calls
                // onRefresh, so its list reloads after an add or an edit.
                RxBus.getInstance().post(new MsgEvent<>(1, Constants.CONTACT_ADD_SUCCESS, "success"));
                finish();
                break;
            case "flag_contacts_delete":
                // A delete posts its own event type rather than CONTACT_ADD_SUCCESS.
                RxBus.getInstance().post(new MsgEvent<>(1, 3004, "success"));
                finish();
                break;
        }

    }

    @Override
    public void onFail(String tag, String error) {
        // A failure only shows the error; the screen stays open so the user can retry.
        showToast(error);
    }

}
